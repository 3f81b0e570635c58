/*
 * Shows one host user's profile area, with its own inner navigation graph nested inside the
 * caller's controllers. The screen loads the host's user and senses for the saved id. It tracks
 * the inner controller's current destination, and that destination picks which top bar the
 * Scaffold draws. A back callback is registered on the dispatcher while the screen is composed. On
 * the host's main screen it drops the last visited host id, and on every screen it pops the
 * passed-in navHostController.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.presentation.viewmodel.HostViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun HostController(
    navHostController: NavHostController,
    navHostControllerOuter: NavHostController,
    hideOrShowBottomBar:(Boolean)-> Unit,
    profileViewModel: ProfileViewModel,
    hostViewModel: HostViewModel = hiltViewModel(),
    userHostId: Int,
    addIdToList:(Int) ->Unit
) {

    // Each host entry keeps the id it was opened with (saved with the entry): the id list is
    // shared, so an entry still composed while the next host opens would load that user into its own
    // feed.
    val hostId = rememberSaveable { userHostId }
    // Once per shown id: a call in the composition body ran again on every recomposition and
    // appended the same page of senses again.
    LaunchedEffect(hostId) {
        hostViewModel.getUserById(hostId)
        hostViewModel.getUserSenses(hostId)
    }

    val isTopAppBarVisible = remember { mutableStateOf(true) }
    // The inner controller is remembered and saved, so the inner back stack survives recomposition
    // and configuration changes. It is separate from navHostController, which the back callback
    // pops.
    val navController = rememberNavController()
    // A fresh controller has no graph yet, so this starts as null. The top bar's when then matches
    // no route and draws nothing until the listener below reports a destination.
    val currentDestination = remember { mutableStateOf(navController.currentDestination) }
    val context = LocalContext.current
    // Keyed on the controller instance, so the listener is added once per controller and not on
    // every recomposition.
    LaunchedEffect(navController) {
        navController.addOnDestinationChangedListener { controller, _, _ ->
            currentDestination.value = controller.currentDestination
        }
    }

    // Null when no owner is provided. The addCallback call below is null-safe, so no back handling
    // is installed in that case.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on the dispatcher, so a new dispatcher gets a fresh callback and the old one is
    // removed first.
    DisposableEffect(onBackPressedDispatcher) {
        // Created enabled. The dispatcher prefers the most recently added enabled callback, so
        // this one handles back while the host screen is composed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving the host's main screen drops its id from the visited hosts
                if(currentDestination.value?.route == "Host_screen_main"){
                    profileViewModel.removeLastUserHostId()
                }
                // Pops the passed-in navHostController on every route, whether or not the host id
                // was removed just before.
                navHostController.popBackStack()
            }
        }

       onBackPressedDispatcher?.addCallback(callback)

        onDispose {
            // Without removal the callback would stay on the dispatcher after the screen leaves
            // composition. It would keep popping the controller and removing host ids.
            callback.remove()
        }
    }

    Scaffold(
        topBar = {
            when (currentDestination.value?.route) {
                "Host_screen_main" -> {
                    // The title is empty, so only the back arrow shows on the host's main screen.
                    TopAppBar(
                        title = { Text(text = "") },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        navigationIcon = {
                            IconButton(onClick = {
                                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "Go back"
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )

                }

                "Followers_host_screen" -> {
                    TopAppBar(
                        title = { Text(text = "Post Followers") },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        navigationIcon = {
                            IconButton(onClick = {
                                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "Go back"
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
                "Followings_host_screen" -> {
                    TopAppBar(
                        title = { Text(text = "Post followings") },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        navigationIcon = {
                            IconButton(onClick = {
                                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "Go back"
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
                "Host_feed_screen" -> {
                    TopAppBar(
                        title = { Text(text = "Feed") },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        navigationIcon = {
                            IconButton(onClick = {
                                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "Go back"
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )

                }

            }
        }
    ) { paddingValues ->
        HostNavigationGraph(
            navHostController = navHostController,
            navHostControllerInner = navController,
            navHostControllerOuter = navHostControllerOuter,
            hideOrShowBottomBar = hideOrShowBottomBar,
            hideOrShowTopAppBar = { isVisible ->
                isTopAppBarVisible.value = isVisible
            },
            profileViewModel,
            hostViewModel,
            hostId,
            { id -> addIdToList(id) }
        )
    }
}
