/*
 * Hosts the search section: a Scaffold whose top bar follows the screen shown by SearchGraph, a
 * nested graph with its own NavHostController. On composition it asks SearchViewModel for new
 * items for the signed-in user, for bookmarks and, when needed, for the popular feed. A
 * destination listener copies the nested controller's current destination into Compose state, and
 * the top bar picks one of three TopAppBar layouts by its route. SearchGraph can hide the top bar
 * through a callback, and the add button leaves the section through the outer controller.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.R
import com.android.senses.presentation.ui.navigation.screens.messenger.NotImplementedDialog
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * searchViewModel defaults to a Hilt-provided instance, while profileViewModel and the outer
 * controller must come from the caller. hideOrShowBottomBar goes both to SearchGraph and to the
 * add button.
 */
@Composable
fun SearchController(
    hideOrShowBottomBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
    searchViewModel: SearchViewModel = hiltViewModel(),
    navHostControllerOuter: NavHostController

){

    // This controller runs the screens inside this section. navHostControllerOuter handles leaving
    // it, as the add button does.
    val navHostController = rememberNavController()

    // Seeded from whatever destination the new controller has at first composition. The listener
    // below keeps it current, and because the top bar reads it, each change recomposes the bar.
    var currentDestination by remember { mutableStateOf(navHostController.currentDestination) }

    val context = LocalContext.current

    // These calls sit directly in the composable body, so they run on every composition, not once.
    // New items are requested only when a user is loaded, using its id. Bookmarks are requested
    // every time.
    profileViewModel.user.value?.let { searchViewModel.getSomethingNew(it.id) }
    searchViewModel.getSenseBookmarks()
    // The popular feed is fetched only when its value is an empty list. A null value, or a list
    // with any item, skips the call.
    searchViewModel.popularFeed.value?.let { list ->
        if (list.isEmpty()) {
            searchViewModel.getSomethingPopular()
        }
    }


    // Keeps the top bar in sync with the nested graph's current screen
    LaunchedEffect(navHostController) {
        // Keyed on navHostController, so one listener is added per controller instance. It reads
        // controller.currentDestination rather than the destination argument.
        navHostController.addOnDestinationChangedListener { controller, destination, _ ->
            currentDestination = controller.currentDestination
        }
    }


    // While true, NotImplementedDialog below is shown. The dialog's onClose sets it back to false.
    var isMessageDialogVisible by remember { mutableStateOf(false) }

    // Kept as a MutableState object so the hideOrShowTopAppBar lambda passed to SearchGraph can
    // write .value. It starts true, so the bar shows until SearchGraph hides it.
    val isTopAppBarVisible = remember { mutableStateOf(true) }

    // Routes outside the three cases below, a null destination, or a hidden bar produce no top bar.
    Scaffold(
        topBar = {
            if (isTopAppBarVisible.value) when (currentDestination?.route) {
                "Main_search" -> {
                    // The action calls hideOrShowBottomBar(true) before navigating the outer
                    // controller to "Add_sense_screen".
                    TopAppBar(
                        title = { MainSearch() },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        actions =
                        {
                            IconButton(onClick = {
                                hideOrShowBottomBar(true)
                                navHostControllerOuter.navigate("Add_sense_screen")
                            }) {
                                Image(
                                    painter = painterResource(id = R.drawable.add_icon),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
                "Search_feed" -> {
                    // The navigation icon clears data through cleanData, then shows a short toast.
                    TopAppBar(
                        title = { FeedTopAppBar() },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        navigationIcon = {
                            IconButton(onClick = {
                                searchViewModel.cleanData()
                                Toast.makeText(
                                    context,
                                    "В разработке",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }) {
                                Image(
                                    painter = painterResource(id = R.drawable.delete),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
                "Search_bookmarks_screen" -> {
                    // This icon only shows the same short toast and leaves the view model
                    // unchanged.
                    TopAppBar(
                        title = { SearchBookmarksTopAppBar() },
                        modifier = Modifier
                            .padding(top = 27.dp, end = 5.dp, bottom = 20.dp)
                            .zIndex(2f),
                        navigationIcon = {
                            IconButton(onClick = {
                                Toast.makeText(
                                    context,
                                    "В разработке",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }) {
                                Image(
                                    painter = painterResource(id = R.drawable.message),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
            }
        }
    ) {
        // SearchGraph drives navHostController, and its destination changes feed
        // currentDestination above. hideOrShowTopAppBar writes isTopAppBarVisible.
        SearchGraph(
            searchViewModel = searchViewModel,
            profileViewModel = profileViewModel,
            hideOrShowBottomBar = hideOrShowBottomBar,
            hideOrShowTopAppBar = { isTopAppBarVisible.value = it },
            navHostController = navHostController,
            navHostControllerOuter = navHostControllerOuter
        )

        if (isMessageDialogVisible) {
            NotImplementedDialog(onClose = { isMessageDialogVisible = false })
        }

    }
}
