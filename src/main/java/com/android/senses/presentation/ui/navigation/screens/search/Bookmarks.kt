/*
 * Shows the bookmarked senses as a three-column grid fed by the view model's LiveData. Taps and
 * scrolling to the end are turned into view-model calls.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.navigation.screens.profile.FeedItem
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * Grid of the user's bookmarked senses. A tap opens the bookmarks feed at that sense, and reaching
 * the last item loads the next page.
 */
@Composable
fun Bookmarks(
    searchViewModel: SearchViewModel,
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel
) {
    // observeAsState starts from an empty list, so the grid draws nothing until the LiveData
    // emits, and each emission recomposes the grid.
    val bookmarks = searchViewModel.boookmarkSenses.observeAsState(listOf())

    // A fixed count of three columns, so cell width follows the screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary)
            .fillMaxSize()
    ) {
        // Each FeedItem gets its index and the list size, and its click builds an
        // OpenBookmarksListAtPage for that index.
        itemsIndexed(bookmarks.value) { index, sense ->
            FeedItem(sense, index, bookmarks.value.size) {
                // The handler is built and invoked at once; it reads boookmarkSenses again, so a
                // tap while the list is empty does nothing.
                OpenBookmarksListAtPage(searchViewModel, navHostController, index)()
            }
            // Only the last cell triggers paging; with 12 bookmarks that is index 11.
            if (index == bookmarks.value.size - 1) {
                // Keyed on the size, the effect runs once per list length: when the next page
                // grows the list from 12 to 24, the new last cell starts another fetch. If a fetch
                // adds nothing, the size stays the same and no further fetch starts.
                LaunchedEffect(bookmarks.value.size) {
                    // Runs in the effect's coroutine, which is cancelled if the last cell leaves
                    // the composition.
                    searchViewModel.getSenseBookmarks()
                }
            }
        }
    }
}
