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
     * Asks the view model, by id, to put the tapped grouped sense in place of the sense shown.
     */
    override fun invoke() {
        feedViewModel.replaceSense(
            newSenseID = groupedSense.id,
            oldSenseID = senses.id
        )
    }
}
