/*
 * Hosts the events section as a Scaffold whose content is a nested navigation graph with its own
 * controller. A listener copies each destination of that controller into state, and the top bar is
 * picked from its route. EventsGraph gets callbacks that hide or show the bottom bar and this
 * Scaffold's top bar, so screens inside the graph decide which bars appear.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.presentation.ui.navigation.screens.messenger.NotImplementedDialog
import com.android.senses.presentation.viewmodel.EventsViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * When no eventsViewModel is passed, hiltViewModel() supplies one from the nearest
 * ViewModelStoreOwner, so callers share an instance only by passing it explicitly.
 */
@Composable
fun EventsController(
    hideOrShowBottomBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
    navHostControllerOuter: NavHostController,
    eventsViewModel: EventsViewModel = hiltViewModel()
) {
    // Remembered so the inner back stack survives recomposition; it is separate from
    // navHostControllerOuter, which is handed on unchanged to EventsMainActions and EventsGraph.
    val navHostController = rememberNavController()
    // Holding the destination in state makes the topBar recompose when the listener writes to it;
    // the first value is whatever the controller reports before EventsGraph sets up its graph.
    val currentDestination = remember {
        mutableStateOf(navHostController.currentDestination)
    }
    val context = LocalContext.current
    val isMessageDialogVisible = remember { mutableStateOf(false) }
    // EventsGraph can hide the bar through hideOrShowTopAppBar; shown by default.
    val isTopAppBarVisible = remember { mutableStateOf(true) }

    // Loads the first page once on entry; a later recomposition must not reset the paged list.
    LaunchedEffect(Unit) {
        eventsViewModel.refreshEvents()
    }

    // Track the inner graph's destination to pick the matching top bar
    LaunchedEffect(navHostController) {
        // Keyed on the remembered controller, so the listener is added once per controller
        // instance, not on every recomposition.
        navHostController.addOnDestinationChangedListener { _, destination, _ ->
            currentDestination.value = destination
        }
    }
    // Both bars use a transparent background, zero elevation and zIndex(2f), so they draw above
    // their siblings with no visible surface or shadow.
    Scaffold(topBar = {
        if (isTopAppBarVisible.value) {
            // A null destination or any route other than these two matches no branch, and the
            // topBar slot stays empty; "Events_main" shows actions but no navigation icon, while
            // "Events_feed" shows the reverse.
            when (currentDestination.value?.route) {
                "Events_main" -> TopAppBar(
                    title = {
                        EventsMainTitle(
                        )
                    },
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 27.dp,
                            end = 5.dp,
                            bottom = 20.dp
                        )
                        .zIndex(2f),
                    navigationIcon = null,
                    actions = {
                        EventsMainActions(
                            hideOrShowBottomBar = hideOrShowBottomBar,
                            navHostControllerOuter = navHostControllerOuter
                        )
                    },
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                )

                "Events_feed" -> TopAppBar(
                    title = {
                        EventsFeedTitle(
                        )
                    },
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 27.dp,
                            end = 5.dp,
                            bottom = 20.dp
                        )
                        .zIndex(2f),
                    navigationIcon = {
                        EventsFeedNavigationIcon(
                            context = context
                        )
                    },
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                )
            }
        }
    }, content = {
        EventsGraph(
            eventsViewModel = eventsViewModel,
            profileViewModel = profileViewModel,
            hideOrShowBottomBar = hideOrShowBottomBar,
            hideOrShowTopAppBar = { isTopAppBarVisible.value = it },
            navHostController = navHostController,
            navHostControllerOuter = navHostControllerOuter
        )
        if (isMessageDialogVisible.value) {
            NotImplementedDialog { isMessageDialogVisible.value = false }
        }
    })
}
