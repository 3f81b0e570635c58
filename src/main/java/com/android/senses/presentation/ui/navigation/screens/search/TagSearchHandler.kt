/*
 * Loads the feed for a tapped tag and sets the current page to 0 under the list name "Tag_list".
 * It then opens the search feed screen, but only if the tag list currently holds entries.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.android.senses.domain.models.search.Tag
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * As a (String) -> Unit, it can be passed wherever a tag click callback is expected.
 */
class TagSearchHandler(private val searchViewModel: SearchViewModel, private val navHostController: NavHostController, private val searchTagList: State<List<Tag>?>) : (String) -> Unit {
    override fun invoke(tag: String) {
        searchViewModel.getTagFeed(tag, true)
        searchViewModel.currentPage.postValue(0)
        searchViewModel.currentListName.postValue("Tag_list")
        if (!searchTagList.value.isNullOrEmpty())
            navHostController.navigate("Search_feed")
    }
}
