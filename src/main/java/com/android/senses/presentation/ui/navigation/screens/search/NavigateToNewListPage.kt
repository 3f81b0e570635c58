/*
 * Opens the new-senses feed at a chosen page. When the passed-in list is non-null and non-empty,
 * it posts the list name, the constructor's page and the view model's somethingNewSenses list,
 * then navigates to Search_feed.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

internal class NavigateToNewListPage(
    private val searchViewModel: SearchViewModel,
    private val page: Int,
    private val navHostController: NavHostController,
    private val somethingNewList: State<List<Senses>?>
) : () -> Unit {

    override fun invoke() {
        if (!somethingNewList.value.isNullOrEmpty()) {
            searchViewModel.currentListName.postValue("New_list")
            // The page is posted as given, with no check against the list size.
            searchViewModel.currentPage.postValue(page)
            searchViewModel.currentFeedList.postValue(searchViewModel.somethingNewSenses.value)
            navHostController.navigate("Search_feed")
        }
    }

}
