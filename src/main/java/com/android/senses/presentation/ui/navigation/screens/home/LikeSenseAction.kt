package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

internal class LikeSenseAction(
    val feedViewModel: FeedViewModel,
    val likeSense: (Int) -> Unit
) : (Int, Senses) -> Unit {
    /**
     * Sets currentSenseStat like to 1 rather than adding one; a null stat is posted back as null.
     */
    override fun invoke(senseId: Int, sense: Senses) {
        feedViewModel.currentSenseStat
            .postValue(
                feedViewModel.currentSenseStat.value
                    ?.copy(like = 1)
            )
        likeSense(senseId)
        // Card count comes from the Senses passed in, e.g. 4 becomes 5.
        val likes = sense.likes + 1
        feedViewModel.changeSenseInfo(
            sense,
            true,
            likes
        )
    }
}
