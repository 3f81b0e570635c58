/*
 * Click handler for the popular list. It checks that the list has items, sets the search feed's
 * shared LiveData to the popular feed at page 0, then navigates. As a class implementing () ->
 * Unit, it can be passed wherever a click callback is expected.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * Has the same effect as OpenPopularListAtPage0: page 0 of the popular feed, shown only when the
 * list State is non-empty.
 */
internal class OpenPopularListButtonClick(
    vm: SearchViewModel,
    nav: NavHostController,
    list: State<List<Senses>?>
) : () -> Unit {
    private val searchViewModel = vm
    private val navHostController = nav
    /**
     * Holds the State itself rather than its value, so invoke reads the list as it is at click
     * time.
     */
    private val popularListDelegate = list
    override fun invoke() {
        val list = popularListDelegate.value
        // A null or empty list leaves the view model and the back stack untouched.
        if (!(list.isNullOrEmpty())) {
            // The list name, page and feed are all posted before navigate is called.
            searchViewModel.currentListName.postValue("Popular_list")
            // The values are posted to the main thread and reach observers after this call
            // returns.
            searchViewModel.currentPage.postValue(0)
            // The feed list is taken from popularFeed.value, not from the State passed in, so it
            // is whatever popularFeed holds at this moment.
            searchViewModel.currentFeedList.postValue(
                searchViewModel.popularFeed.value)
            // OpenBookmarksListAtPage navigates to the same Search_feed route; the two handlers
            // differ only in what they post first.
            navHostController.navigate("Search_feed")
        }
    }
}
