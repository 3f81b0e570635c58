package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.android.senses.domain.models.feed.Senses
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Wires the card's gestures to shared state: press, long press and tap update the touch flag, the
 * menus and the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class SenseCardPointerInputBlock(
    private val isTouching: MutableState<Boolean>,
    private val turnThePage: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val senses: Senses,
    private val refresh: () -> Unit,
    private val mainPagerState: PagerState,
    private val scrollToAnotherFeed: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // onPress runs on every press down. onLongPress fires only after the long-press timeout. A
        // tap advances the page.
        scope.detectTapGestures(
            onLongPress = SenseCardTouchDownHandler(isTouching),
            onPress = SenseCardPressReleaseAwaiter(isTouching),
            onTap = SenseCardDotsTapHandler(turnThePage, coroutineScope, isDotsMenuVisible, isReportMenuVisible, pagerState, senses)
        )
        // Pan thresholds and their order are in SenseCardPanGestureHandler.
        scope.detectTransformGestures(
            onGesture = SenseCardPanGestureHandler(scope, refresh, coroutineScope, mainPagerState, scrollToAnotherFeed)
        )
    }
}
