/*
 * Gathers the profile's user, feed and stop flag from the view model and hands them to
 * ProfileView, wiring its callbacks to view-model loads and navigation routes.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.android.senses.data.util.copyToClipboard
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun MainProfile(
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
) {
    // Read here because the share callback runs outside composition, where LocalContext cannot be
    // read.
    val context = LocalContext.current

    // No initial value is given, so user stays null until the first emission.
    val user by profileViewModel.user.observeAsState()

    val listOfSenses by profileViewModel.currentUserFeed.observeAsState(listOf())

    // Defaults to false before the first emission and is passed on alongside updateList, which
    // calls getUserSenses.
    val stopUpdating by profileViewModel.stopUpdating.observeAsState(false)

    // Followings and followers are loaded before navigating, so the screens that observe those
    // lists see the request already started, and share copies a link built from its argument with
    // copyToClipboard.
    ProfileView(
        navHostController = navHostController,
        profileViewModel = profileViewModel,
        hideOrShowBottomBar = hideOrShowBottomBar,
        user = user,
        stopUpdating = stopUpdating,
        listOfSenses = listOfSenses,
        updateList = { profileViewModel.getUserSenses() },
        openItem = {
            profileViewModel.currentUserSelectedFeedItem.value = it
            if (listOfSenses != null){
                navHostController.navigate("Feed_screen")
            }
        },
        onFollowingsClick = {
            profileViewModel.loadFollowings()
            navHostController.navigate("Followings_screen")
        },
        onFollowersClick = {
            profileViewModel.loadFollowers()
            navHostController.navigate("Followers_screen")
        },
        refreshProfile = {
            profileViewModel.getUserData()
        },
        share = { copyToClipboard(context, "https://social.example/user/$it") }
    )
}
