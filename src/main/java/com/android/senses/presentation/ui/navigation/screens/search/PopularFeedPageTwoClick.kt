/*
 * Works like the page-one handler but posts page 2: when the popular list in Compose state is
 * non-empty, it sets the current list name, page and feed in the view model and navigates to
 * Search_feed.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

class PopularFeedPageTwoClick(private val searchViewModel: SearchViewModel, private val navHostController: NavHostController, private val popularList: State<List<Senses>?>): () -> Unit {
    override fun invoke(): Unit {
        if (popularList.value?.isNotEmpty() == true){

            searchViewModel.currentListName.postValue("Popular_list")
            searchViewModel.currentPage.postValue(2)
            searchViewModel.currentFeedList.postValue(searchViewModel.popularFeed.value)

            navHostController.navigate("Search_feed")
        }
    }
}
