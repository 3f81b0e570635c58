/*
 * Opens the new-senses feed at its first page: if the passed-in State holds a non-empty list, it
 * posts "New_list", page 0 and the view model's somethingNewSenses as the feed, then navigates to
 * Search_feed.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

internal class NavigateToNewListFirstPage(
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
    private val somethingNewList: State<List<Senses>?>
) : () -> Unit {

    override fun invoke() {
        // The guard reads the constructor's State, but the posted list comes from the view model.
        if (!somethingNewList.value.isNullOrEmpty()) {
            searchViewModel.currentListName.postValue("New_list")
            searchViewModel.currentPage.postValue(0)
            searchViewModel.currentFeedList.postValue(searchViewModel.somethingNewSenses.value)
            navHostController.navigate("Search_feed")
        }
    }

}
