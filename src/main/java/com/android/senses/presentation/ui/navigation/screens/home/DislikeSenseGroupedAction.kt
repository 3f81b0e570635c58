/*
 * Sends a dislike by sense id through dislikeSense, then gives changeSenseGroupedInfo the sense,
 * false and a like count one below the passed sense's.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

internal class DislikeSenseGroupedAction(
    private val dislikeSense: (Int) -> Unit,
    private val feedViewModel: FeedViewModel
) : (Senses, Int) -> Unit {
    override fun invoke(sense: Senses, senseId: Int) {
        dislikeSense(senseId)
        // The count comes from the Senses argument, so 5 likes gives 4.
        val likes = sense.likes - 1
        feedViewModel.changeSenseGroupedInfo(
            sense,
            false,
            likes
        )
    }
}
