/*
 * Hosts the inner navigation graph and overlays BottomNavigation at the bottom centre of a
 * full-size Box. It owns the inner NavHostController, the bar's visibility flag and the
 * ProfileViewModel. It passes the outer controller and the theme view model down to
 * NavigationGraphInner.
 */
package com.android.senses.presentation.ui.navigation.navgraphs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.data.firebase.PushNotificationEventManager
import com.android.senses.presentation.ui.navigation.bottombar.BottomNavigation
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

/**
 * "Main_screen": the inner graph with the bottom bar over it. The profile view model made here is
 * shared by every tab; a push notification received while the app is open refreshes the unread
 * events badge.
 */
@Composable
fun NavigationControllerInner(
    navHostControllerOuter: NavHostController,
    themeViewModel: ThemeViewModel
) {
    val navHostController = rememberNavController()
    val profileViewModel: ProfileViewModel = hiltViewModel()
    // Starts true. Only NavigationGraphInner's hideOrShowBottomBar callback changes it, and
    // remember keeps the value across recompositions.
    var isBottomBarVisible by remember { mutableStateOf(true) }
    // False until the LiveData emits, so no badge shows before the first unread check.
    val haveUnreadEvents by profileViewModel.haveUnreadEvents.observeAsState(false)
    val pushNotificationEvent by PushNotificationEventManager.pushNotificationEvent.observeAsState()

    // Keyed on the event, so the effect runs on first composition and restarts whenever a new
    // event value arrives. An initial null value still triggers one query.
    LaunchedEffect(pushNotificationEvent) {
        profileViewModel.getUnreadEvents()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        NavigationGraphInner(
            navHostController = navHostController,
            profileViewModel = profileViewModel,
            hideOrShowBottomBar = { isBottomBarVisible = it },
            themeViewModel = themeViewModel,
            navHostControllerMain = navHostControllerOuter
        )
        // When false, the bar is not composed at all rather than drawn hidden.
        if (isBottomBarVisible) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                BottomNavigation(navHostController, haveEventsNotification = haveUnreadEvents)
            }
        }
    }
}
