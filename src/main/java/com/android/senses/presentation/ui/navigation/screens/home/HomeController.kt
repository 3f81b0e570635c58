/*
 * Hosts the home section: a composable that owns its own inner navigation controller and draws the
 * home graph inside a scaffold. A transparent top bar appears only on the "Home_main_screen"
 * route, and only while child screens have not hidden it through the visibility callback passed to
 * HomeGraph. When it first appears, it starts a load of the general feed and of the subscribed
 * feed, each only if that list is empty and no update of it is running.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.presentation.ui.navigation.screens.messenger.NotImplementedDialog
import com.android.senses.presentation.viewmodel.FeedViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun HomeController(hideOrShowBottomBar: (Boolean) -> Unit, profileViewModel: ProfileViewModel, navHostControllerOuter: NavHostController, feedViewModel: FeedViewModel = hiltViewModel()) {
    val navController = rememberNavController()
    // Starts from whatever destination the controller reports now, which can be null; the listener
    // below keeps it current.
    var currentDestination by remember { mutableStateOf(navController.currentDestination) }
    var isMessageDialogVisible by remember { mutableStateOf(false) }
    // Only child screens change this, through topAppBarVisibilityToggle.
    var isTopAppBarVisible by remember { mutableStateOf(true) }

    // Keyed on Unit, so this runs once each time the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Both the in-progress flag and an empty list must hold, so a load already running or
        // already done is not started again.
        if(!feedViewModel.isUpdateInProgress.get() &&
            (feedViewModel.listOfSenses.value.isNullOrEmpty()))
        {
            feedViewModel.updateFeedSenses()
        }
        if(!feedViewModel.isUpdateInProgressSubscribe.get() &&
            (feedViewModel.listSubscribedFeed.value.isNullOrEmpty()))
        {
            feedViewModel.updateSubscribedSenses()
        }
    }

    LaunchedEffect(navController){
        // Writing to the state recomposes the topBar lambda, so the route check there sees the new
        // destination.
        navController.addOnDestinationChangedListener{ controller, _, _ -> currentDestination = controller.currentDestination}
    }

    Scaffold (
        topBar = {
            if(isTopAppBarVisible && currentDestination?.route == "Home_main_screen")
                TopAppBar(
                    title = { homeTopAppBarTitle() },
                    modifier = Modifier.padding(top = 27.dp, end = 5.dp, bottom = 20.dp).zIndex(2f),
                    navigationIcon = null,
                    actions = { homeTopAppBarActions(hideOrShowBottomBar, navHostControllerOuter) },
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp,
                )
        },
        content = {
            HomeGraph(
                navHostControllerHomeInner = navController,
                navHostControllerOuter = navHostControllerOuter,
                hideOrShowBottomBar = hideOrShowBottomBar,
                topAppBarVisibilityToggle = { isTopAppBarVisible = it },
                feedViewModel,
                profileViewModel
            )

        if(isMessageDialogVisible)
            NotImplementedDialog { isMessageDialogVisible = false }
        }
    )
}
