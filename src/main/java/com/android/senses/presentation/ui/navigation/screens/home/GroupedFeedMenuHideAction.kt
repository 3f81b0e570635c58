package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel
import kotlin.jvm.internal.Ref

internal class GroupedFeedMenuHideAction(
    private val feedViewModel: FeedViewModel,
    private val senses: Ref.ObjectRef<Senses>,
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val isDotsMenuVisible: MutableState<Boolean>
) : () -> Unit {

    /**
     * Unlike the report-menu hide path, this one sends the hide request first and never touches
     * the report menu.
     */
    override fun invoke() {
        feedViewModel.hideSense(senses.element.id, pagerState.element.currentPage)
        isDotsMenuVisible.value = false
    }

}
