/*
 * Click actions for card pages. Both clear the dots and report menu flags, then launch
 * SenseCardNextPageScroller in the given scope to move the pager. PagerPageContentVideoClick adds
 * nothing of its own, so the two actions stay identical.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * VideoPlayer's turnPage for a page of PagerPageContent: the open menus close and the inner pager
 * moves on to the next attachment, as a tap on the card does.
 */
@OptIn(ExperimentalFoundationApi::class)
internal open class PagerPageContentLivePhotoClick(
    private val coroutineScope: CoroutineScope,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val senses: Senses
) : () -> Unit {
    override fun invoke() {
        isDotsMenuVisible.value = false
        isReportMenuVisible.value = false
        // launch does not suspend the caller, so invoke returns before the pager moves. Both menu
        // flags are already false by then.
        coroutineScope.launch(block = SenseCardNextPageScroller(pagerState, senses))
    }
}

// Same action for the pages that are not live photos.
@OptIn(ExperimentalFoundationApi::class)
internal class PagerPageContentVideoClick(
    coroutineScope: CoroutineScope,
    isDotsMenuVisible: MutableState<Boolean>,
    isReportMenuVisible: MutableState<Boolean>,
    pagerState: PagerState,
    senses: Senses
) : PagerPageContentLivePhotoClick(coroutineScope, isDotsMenuVisible, isReportMenuVisible, pagerState, senses)
