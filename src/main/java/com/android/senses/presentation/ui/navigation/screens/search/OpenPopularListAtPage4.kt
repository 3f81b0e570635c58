/*
 * Opens the popular list on the search feed screen at page 4 by setting SearchViewModel's list
 * name, page and feed, then navigating.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

internal class OpenPopularListAtPage4(
    vm: SearchViewModel,
    nav: NavHostController,
    list: State<List<Senses>?>
) : () -> Unit {
    private val searchViewModel = vm
    private val navHostController = nav
    private val popularListDelegate = list
    override fun invoke() {
        val list = popularListDelegate.value
        // Nothing happens when the popular state is null or empty; otherwise the feed posted is
        // popularFeed's current value.
        if (!(list.isNullOrEmpty())) {
            searchViewModel.currentListName.postValue("Popular_list")
            searchViewModel.currentPage.postValue(4)
            searchViewModel.currentFeedList.postValue(
                searchViewModel.popularFeed.value)
            // postValue hands updates to the main thread, so they may arrive after navigation
            // starts.
            navHostController.navigate("Search_feed")
        }
    }
}
