/*
 * Builds the click handlers that lead from the main search screen to bookmarks. One opens the
 * bookmarks grid; the other opens the search feed on the bookmarks list at a chosen page.
 * OpenBookmarksListAtPage posts the list name, page and list to SearchViewModel's LiveData before
 * navigating, so the feed's inputs are set. The three functions at the end fix its page for the
 * three preview cards.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.navigation.NavHostController
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * Opens the bookmarks screen.
 */
internal class SearchMainBookmarksClick(
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController
) : () -> Unit {
    /**
     * Navigates on every call, even with no bookmarks; the grid then stays empty until data
     * arrives.
     */
    override fun invoke() {
        navHostController.navigate("Search_bookmarks_screen")
    }
}

/**
 * Opens the bookmarks feed at the given page, but only when there are bookmarks at call time.
 */
internal class OpenBookmarksListAtPage(
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        // Reads the LiveData directly instead of a Compose State, so the list used is the one
        // current at the tap.
        val list = searchViewModel.boookmarkSenses.value
        if (!list.isNullOrEmpty()) {
            // currentListName holds this name while the bookmarks list is open.
            searchViewModel.currentListName.postValue("Bookmarks_list")
            // page is posted without a range check, so the caller must keep it below list.size.
            searchViewModel.currentPage.postValue(page)
            // The list read above is posted, so the page and the list come from the same snapshot.
            searchViewModel.currentFeedList.postValue(list)
            navHostController.navigate("Search_feed")
        }
    }
}

// The left card shows bookmark 1, the centre card bookmark 0 and the right card bookmark 2.
internal fun openLeftBookmarkClick(searchViewModel: SearchViewModel, navHostController: NavHostController) =
    OpenBookmarksListAtPage(searchViewModel, navHostController, 1)

/**
 * Page 0 is the first bookmark.
 */
internal fun openCenterBookmarkClick(searchViewModel: SearchViewModel, navHostController: NavHostController) =
    OpenBookmarksListAtPage(searchViewModel, navHostController, 0)

/**
 * Page 2 needs at least three bookmarks.
 */
internal fun openRightBookmarkClick(searchViewModel: SearchViewModel, navHostController: NavHostController) =
    OpenBookmarksListAtPage(searchViewModel, navHostController, 2)
