/*
 * Closes the dots and report menus, then has the FeedViewModel hide this sense, passing its id and
 * the pager's current page.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

internal class GroupedFeedHideSenseAction(
    private val feedViewModel: FeedViewModel,
    private val senses: Senses,
    private val pagerState: PagerState,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        isDotsMenuVisible.value = false
        isReportMenuVisible.value = false
        // The current page is read when the action runs, not when it was built.
        feedViewModel.hideSense(senses.id, pagerState.currentPage)
    }

}
