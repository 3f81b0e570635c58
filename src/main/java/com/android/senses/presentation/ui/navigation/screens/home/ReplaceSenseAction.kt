package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.GroupedSenses
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

class ReplaceSenseAction(
    private val feedViewModel: FeedViewModel,
    private val groupedSense: GroupedSenses,
    private var senses: Senses
) : () -> Unit {
    /**
     * Asks the view model, by id, to put this sense in place of the group's current one.
     */
    override fun invoke() {
        feedViewModel.replaceSense(
            groupedSenseId = groupedSense.id,
            newSenseId = senses.id
        )
    }
}
