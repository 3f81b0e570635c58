/*
 * Builds the profile tab's navigation graph: the own profile, its full-screen feed, the followers
 * and followings lists, another user's host and the settings. Every route shares one
 * ProfileViewModel, so a screen opened from the profile reads data that MainProfile already
 * loaded. The follower and following screens get a lambda that records a tapped user id. The host
 * route reads the recorded ids through userHostIdList, which is observed here once for the whole
 * graph.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

/**
 * The profile tab's own graph. navHostControllerOuter is the app's main controller, which the
 * settings need to leave for "Authorization_screen"; a host opened here stays in this graph.
 */
@Composable
fun NavigationGraphProfile(
    navHostController: NavHostController,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
    themeViewModel: ThemeViewModel,
    navHostControllerOuter: NavHostController
) {
    // The State object itself is passed on, not its value, so the host content reads the list
    // current at its own composition.
    val userHostIdList = profileViewModel.userHostIdList.observeAsState(emptyList())

    NavHost(
        navController = navHostController,
        startDestination = "Profile_screen"
    ) {
        composable("Profile_screen") {
            MainProfile(navHostController, profileViewModel, hideOrShowBottomBar)
        }

        composable(ProfileGraphConstants.USER_FEED_SCREEN) {
            ProfileFeed(navHostController, hideOrShowBottomBar, hideOrShowTopAppBar, profileViewModel)
        }

        composable(ProfileGraphConstants.FOLLOWERS_SCREEN) {
            // A fresh NavigationGraphProfileAddIdLambda is built from profileViewModel alone each
            // time this route composes.
            FollowersScreen(navHostController, profileViewModel, NavigationGraphProfileAddIdLambda(profileViewModel))
        }

        composable(ProfileGraphConstants.FOLLOWINGS_SCREEN) {
            FollowingsScreen(navHostController, profileViewModel, NavigationGraphProfileAddIdLambda(profileViewModel))
        }

        // The same controller is passed as both inner and outer, so host navigation started here
        // never leaves this graph.
        composable(ProfileGraphConstants.HOST_SCREEN) {
            // Own-profile taps inside the host go back to "Profile_screen" of this graph.
            NavigationGraphProfileHostContent(navHostController, navHostController, hideOrShowBottomBar, profileViewModel, userHostIdList).invoke(this, it)
        }

        composable(ProfileGraphConstants.SETTINGS_SCREEN) {
            // invoke(this, it) runs the returned content with this route's content scope and its
            // back-stack entry, the two receivers that composable hands in.
            NavigationGraphProfileSettingsContent(hideOrShowBottomBar, profileViewModel, themeViewModel, navHostControllerOuter).invoke(this, it)
        }
    }
}
