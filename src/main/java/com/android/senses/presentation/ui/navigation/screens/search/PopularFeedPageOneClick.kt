/*
 * Handles a tap on the popular feed's first page: if the Compose state list has items, it posts
 * the list name, page 1 and the view model's popularFeed as the current feed, then opens the
 * Search_feed route; a null or empty list does nothing.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.media3.common.util.Log
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * A () -> Unit, so an instance can be passed straight to onClick.
 */
class PopularFeedPageOneClick(private val searchViewModel: SearchViewModel, private val navHostController: NavHostController, private val popularList: State<List<Senses>?>): () -> Unit {
    override fun invoke(): Unit {
        // The guard reads the State passed in, while the list posted below comes from the view
        // model's popularFeed.
        if (popularList.value?.isNotEmpty() == true){

            searchViewModel.currentListName.postValue("Popular_list")
            searchViewModel.currentPage.postValue(1)
            searchViewModel.currentFeedList.postValue(searchViewModel.popularFeed.value)
            Log.d("mytag",popularList.value.toString())
            // postValue is applied later on the main thread, so this read can still log the list
            // from before the tap.
            Log.d("mytag",searchViewModel.currentFeedList.value.toString())


            navHostController.navigate("Search_feed")
        }
    }
}
