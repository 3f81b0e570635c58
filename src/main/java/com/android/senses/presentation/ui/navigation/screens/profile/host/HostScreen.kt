/*
 * Shows another user's profile by passing HostViewModel's LiveData to the shared ProfileView and
 * wiring up its callbacks. The user, feed and stop flag are observed as Compose state, so
 * ProfileView recomposes whenever the view model posts new values. The feed, followings and
 * followers callbacks first set or load data in hostViewModel and then navigate, so the next
 * screen finds the request already made.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

import com.android.senses.data.util.copyToClipboard
import com.android.senses.presentation.ui.navigation.screens.profile.ProfileView
import com.android.senses.presentation.viewmodel.HostViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HostScreen(
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hostViewModel: HostViewModel,
    userHostId: Int
    ) {

    // Read during composition because the share lambda runs outside it and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    val user by hostViewModel.user.observeAsState()

    // Starts as an empty list until the first emission, so the feed never gets null.
    val listOfSenses by hostViewModel.currentUserFeed.observeAsState(emptyList())

    val stopUpdating by hostViewModel.stopUpdating.observeAsState(false)

    val coroutineScope = rememberCoroutineScope()

    ProfileView(
        navHostController = navHostController,
        profileViewModel = profileViewModel,
        hideOrShowBottomBar = hideOrShowBottomBar,
        user = user,
        stopUpdating = stopUpdating,
        listOfSenses = listOfSenses,
        updateList = {
            if (!hostViewModel.isUpdateInProgress.get()){
                // The in-progress check stops repeated load requests from starting overlapping
                // loads; a skipped request is simply dropped.
                hostViewModel.getUserSenses(userHostId)
            }
        }, openItem = {index ->
            hostViewModel.currentUserSelectedFeedItem.value = index
            navHostController.navigate(HostScreens.HOST_FEED_SCREEN)
        }, onFollowingsClick = {
            hostViewModel.loadFollowings()
            navHostController.navigate(HostScreens.HOST_FOLLOWINGS_SCREEN)
        }, onFollowersClick = {
            hostViewModel.loadFollowers()
            navHostController.navigate(HostScreens.HOST_FOLLOWERS_SCREEN)
        }, refreshProfile = {
            // Shows the refresh indicator for at least one second while the host's data reloads
            coroutineScope.launch {
                profileViewModel.updating.postValue(true)
                // Resets the flag to false so ProfileView stops receiving true after a manual
                // refresh.
                hostViewModel.stopUpdating.postValue(false)
                hostViewModel.getUserById(userHostId)
                hostViewModel.refreshFeed()
                // Cleared also when leaving the screen cancels the wait.
                try { delay(1000) } finally { profileViewModel.updating.postValue(false) }
            }
        }, share = {

            copyToClipboard(context, "https://app.example/user/$it")

        })

}
