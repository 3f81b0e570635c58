/*
 * Shows the host's followers as a list of users. Tapping a user passes the id to clickToProfile
 * and may move navHostController to a screen that shows profiles, while follow and unfollow taps
 * go to profileViewModel.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.general.ListOfUsers
import com.android.senses.presentation.viewmodel.HostViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun FollowersHost(hostViewModel: HostViewModel,
                  profileViewModel: ProfileViewModel,
                  navHostController: NavHostController,
                  navHostControllerInner: NavHostController,
                  clickToProfile : (Int) -> Unit) {
    // Until the followers LiveData emits, an empty list is shown, and each new emission recomposes
    // the list.
    val followers = hostViewModel.followers.observeAsState(listOf()).value

    // clickToProfile always runs first. Navigation happens only when profileViewModel has no user
    // loaded or the tapped id differs from that user's id, so tapping the profile already shown
    // does not navigate.
    ListOfUsers(list = followers,
        true,
        openProfile = {
            clickToProfile(it)
            if (profileViewModel.user.value == null || it != profileViewModel.user.value!!.id) {
                // The target depends on the current route: "Search_feed" goes to
                // "Search_host_screen", and "Followers_host_screen" goes to "Host_screen_main".
                // Some routes, such as "Home_host", navigate to themselves, and any unlisted or
                // null route does nothing.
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
        })

}
