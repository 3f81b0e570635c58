/*
 * A function object that takes a sense and hands it straight to the feed view model's
 * startCountStats, with no other work.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

class StartCountStatsSense(
    private val feedViewModel: FeedViewModel
) : (Senses) -> Unit {

    override fun invoke(sense: Senses) {
        feedViewModel.startCountStats(sense)
    }
}
