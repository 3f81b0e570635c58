/*
 * Asks the FeedViewModel to hide this sense by its id and the current pager page, then closes the
 * dots menu; the report menu state is left untouched.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

internal class GroupedFeedMenuHideAction(
    private val feedViewModel: FeedViewModel,
    private val senses: Senses,
    private val pagerState: PagerState,
    private val isDotsMenuVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        feedViewModel.hideSense(senses.id, pagerState.currentPage)
        // The menu closes only after the hide call returns.
        isDotsMenuVisible.value = false
    }

}
