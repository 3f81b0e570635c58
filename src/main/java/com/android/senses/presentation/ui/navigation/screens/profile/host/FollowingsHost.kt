/*
 * Shows the users the host follows as a list. This data comes from hostViewModel's followings
 * LiveData. Profile taps call clickToProfile and may then navigate, and follow and unfollow taps
 * are passed to profileViewModel.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.general.ListOfUsers
import com.android.senses.presentation.viewmodel.HostViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun FollowingsHost(hostViewModel: HostViewModel,
                   profileViewModel: ProfileViewModel,
                   navHostController: NavHostController,
                   navHostControllerInner: NavHostController,
                   clickToProfile : (Int) -> Unit) {

    // Starts as an empty list until the followings LiveData has a value, and recomposes on each
    // later value.
    val followings = hostViewModel.followings.observeAsState(listOf()).value

    // Each profile tap first calls clickToProfile with the tapped id. It navigates only if no user
    // is loaded in profileViewModel or the loaded user's id is different.
    ListOfUsers(list = followings,
        true,
        openProfile = {
            clickToProfile(it)
            if (profileViewModel.user.value == null || it != profileViewModel.user.value!!.id) {
                // Each listed route maps to a screen that can show the profile: "Home_main_screen"
                // goes to "Home_host", and "Feed_screen" goes to "Host_screen". A route that is
                // not listed, or a missing destination, leaves navigation unchanged.
                when (navHostController.currentDestination?.route) {
                    "Followers_host_screen" -> navHostController.navigate(
                        "Host_screen_main"
                    )
                    "Search_host_screen" -> navHostController.navigate("Search_host_screen")
                    "Search_feed" -> navHostController.navigate("Search_host_screen")
                    "Main_search" -> navHostController.navigate("Search_host_screen")
                    "Home_host" -> navHostController.navigate("Home_host")
                    "Events_host" -> navHostController.navigate("Events_host")
                    "Home_main_screen" -> navHostController.navigate("Home_host")
                    "Followings_host_screen" -> navHostController.navigate(
                        "Host_screen_main"
                    )
                    "Host_screen" -> navHostController.navigate("Host_screen")
                    "Feed_screen" -> navHostController.navigate("Host_screen")
                    "Host_feed_screen" -> navHostController.navigate(
                        "Host_screen_main"
                    )
                }
            }
        },
        clickFollow = {
            profileViewModel.follow(it, false)
        },
        clickUnfollow = {
            profileViewModel.unfollow(it, false)
        }
    )
}
