/*
 * Click callback that opens the new-senses list from its start. Only when the observed list is
 * non-null and non-empty does it post the list name, page 0 and the view model's
 * somethingNewSenses value as the current feed, then navigate to Search_feed; otherwise nothing
 * happens.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

internal class NavigateToNewList(
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
    private val somethingNewList: State<List<Senses>?>
) : () -> Unit {

    override fun invoke() {
        if (!somethingNewList.value.isNullOrEmpty()) {
            searchViewModel.currentListName.postValue("New_list")
            searchViewModel.currentPage.postValue(0)
            searchViewModel.currentFeedList.postValue(searchViewModel.somethingNewSenses.value)
            navHostController.navigate("Search_feed")
        }
    }

}
