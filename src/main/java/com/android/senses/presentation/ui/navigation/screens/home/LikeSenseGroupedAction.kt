/*
 * Sends a like by sense id through likeSense, then gives changeSenseGroupedInfo the sense, true
 * and a like count one above the passed sense's.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

internal class LikeSenseGroupedAction(
    private val likeSense: (Int) -> Unit,
    private val feedViewModel: FeedViewModel
) : (Senses, Int) -> Unit {
    override fun invoke(sense: Senses, senseId: Int) {
        likeSense(senseId)
        // The count comes from the Senses argument, so 5 likes gives 6.
        val likes = sense.likes + 1
        feedViewModel.changeSenseGroupedInfo(
            sense,
            true,
            likes
        )
    }
}
