/*
 * Tap callback for a card that combines the caller's turnThePage action with the same menu closing
 * and pager scroll used by the page click classes. Unlike those, it also runs the turnThePage
 * function it was given, and it ignores the tap offset.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.android.senses.domain.models.feed.Senses
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a tap on the card: the page advances and the open menus close.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class SenseCardTapHandler(
    private val turnThePage: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val senses: Senses
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The callback runs before the menus are hidden and before the scroll is launched.
        turnThePage()
        // Both menu flags go false on every tap, even when neither menu was open.
        isDotsMenuVisible.value = false
        isReportMenuVisible.value = false
        // Launching does not wait, so the scroll finishes after invoke returns.
        coroutineScope.launch(block = SenseCardNextPageScroller(pagerState, senses))
    }
}
