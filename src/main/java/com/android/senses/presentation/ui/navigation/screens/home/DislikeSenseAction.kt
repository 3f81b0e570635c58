package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

internal class DislikeSenseAction(
    val feedViewModel: FeedViewModel,
    val dislikeSense: (Int) -> Unit
) : (Int, Senses) -> Unit {
    /**
     * Sets currentSenseStat like to 0 rather than subtracting one; a null stat is posted back as
     * null.
     */
    override fun invoke(senseId: Int, sense: Senses) {
        feedViewModel.currentSenseStat
            .postValue(
                feedViewModel.currentSenseStat.value
                    ?.copy(like = 0)
            )
        dislikeSense(senseId)
        // Card count comes from the Senses passed in, e.g. 5 becomes 4.
        val likes = sense.likes - 1
        feedViewModel.changeSenseInfo(
            sense,
            false,
            likes
        )
    }
}
