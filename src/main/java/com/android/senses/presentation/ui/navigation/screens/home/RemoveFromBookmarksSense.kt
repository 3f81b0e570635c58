package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

class RemoveFromBookmarksSense(
    val removeFromBookmarks: (Int) -> Unit,
    val feedViewModel: FeedViewModel
) : (Senses, Int) -> Unit {

    override fun invoke(sense: Senses, id: Int) {
        removeFromBookmarks(id)
        val stats = feedViewModel.currentSenseStat.value
        // If no stat is loaded, null is posted back; otherwise only bookmark changes, set to 0.
        val newStat = stats?.copy(bookmark = 0)
        feedViewModel.currentSenseStat.postValue(newStat)

        feedViewModel.changeSenseGroupedInfo(senses = sense, hasBookmark = false)
    }

}
