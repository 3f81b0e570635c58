/*
 * Builds the nested navigation graph for a host's profile: a main screen, follower and following
 * lists, and a feed. All four routes share the same profileViewModel and hostViewModel instances.
 * Moves between these routes happen on navHostControllerInner. The list screens send a clicked
 * user id either to addIdToList or, when it equals the id of the user held by profileViewModel, to
 * "Profile_screen" on navHostControllerOuter. All three controllers are passed in, so the caller
 * owns their back stacks.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.android.senses.presentation.viewmodel.HostViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun HostNavigationGraph(
    navHostController: NavHostController,
    navHostControllerInner: NavHostController,
    navHostControllerOuter: NavHostController,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
    hostViewModel: HostViewModel,
    userHostId: Int,
    addIdToList: (Int) -> Unit
) {
    // Routes are plain strings, so renaming one here means renaming it everywhere it is navigated
    // to on navHostControllerInner.
    NavHost(
        navController = navHostControllerInner,
        startDestination = "Host_screen_main"
    ) {
        composable("Host_screen_main") {
            HostScreen(
                navHostController = navHostControllerInner,
                profileViewModel = profileViewModel,
                hideOrShowBottomBar = hideOrShowBottomBar,
                hostViewModel = hostViewModel,
                userHostId = userHostId
            )
        }

        composable("Followers_host_screen") {
            FollowersHost(
                hostViewModel = hostViewModel,
                profileViewModel = profileViewModel,
                navHostController = navHostController,
                navHostControllerInner = navHostControllerInner,
                clickToProfile = {
                    if (it != profileViewModel.user.value?.id) {
                        addIdToList(it)
                    } else {
                        // A click on the current user's own id leaves this graph for the outer
                        // "Profile_screen" and is not added to the list.
                        navHostControllerOuter.navigate("Profile_screen")
                    }
                }
            )
        }

        // Uses the same click rule as the followers route above.
        composable("Followings_host_screen") {
            FollowingsHost(
                hostViewModel = hostViewModel,
                profileViewModel = profileViewModel,
                navHostController = navHostController,
                navHostControllerInner = navHostControllerInner,
                clickToProfile = {
                    if (it != profileViewModel.user.value?.id) {
                        addIdToList(it)
                    } else {
                        navHostControllerOuter.navigate("Profile_screen")
                    }
                }
            )
        }

        composable("Host_feed_screen") {
            FeedHost(
                hideOrShowBottomBar = hideOrShowBottomBar,
                hideOrShowTopAppBar = hideOrShowTopAppBar,
                navHostControllerInner = navHostControllerInner,
                navHostControllerOuter = navHostController,
                profileViewModel = profileViewModel,
                hostViewModel = hostViewModel,
                userId = userHostId,
                closeFeed = {
                    navHostControllerInner.popBackStack()
                }
            )
        }
    }
}
