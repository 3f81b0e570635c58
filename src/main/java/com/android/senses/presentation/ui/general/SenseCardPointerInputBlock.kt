/*
 * Runs two gesture detectors side by side on one pointer input scope. One detects taps, presses
 * and long presses, tracks the touching state and routes taps to a handler that gets the pager and
 * menu state. The other passes every pointer event's centroid, pan, zoom and rotation to the pan
 * handler. The outer coroutineScope suspends until both children end. The coroutineScope field is
 * not used to run the detectors; it is only handed on so the handlers can launch their scrolls.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import com.android.senses.domain.models.feed.Senses
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class SenseCardPointerInputBlock(
    private val isTouching: MutableState<Boolean>,
    private val turnThePage: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val senses: Senses,
    private val refresh: () -> Unit,
    private val mainPagerState: PagerState,
    private val scrollToAnotherFeed: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Neither detector returns, so each runs in its own coroutine on the same pointer input.
        // The pans are read in the Final pass without consuming them, so the feed's pager still
        // pages on its own.
        kotlinx.coroutines.coroutineScope {
            // This launch runs in the local scope opened above, so cancelling the pointer input
            // cancels both detectors together.
            launch {
                // The onPress awaiter clears isTouching once the press lifts or is cancelled.
                scope.detectTapGestures(
                    onLongPress = SenseCardLongPressHandler(isTouching),
                    onPress = SenseCardPressReleaseAwaiter(isTouching),
                    onTap = SenseCardTapHandler(turnThePage, coroutineScope, isDotsMenuVisible, isReportMenuVisible, pagerState, senses)
                )
            }
            launch {
                // One handler is built per detector coroutine and reused for every gesture.
                val onGesture = SenseCardPanGestureHandler(scope, refresh, coroutineScope, mainPagerState, scrollToAnotherFeed)
                scope.awaitEachGesture {
                    // With requireUnconsumed = false, the loop still starts when another handler
                    // has already consumed the down event.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Final)
                    do {
                        val event = awaitPointerEvent(PointerEventPass.Final)
                        // calculatePan returns only this event's movement, so the handler's
                        // thresholds apply to each event on its own, not to the whole drag.
                        onGesture(event.calculateCentroid(), event.calculatePan(), event.calculateZoom(), event.calculateRotation())
                    } while (event.changes.any { it.pressed })
                }
            }
        }
    }
}
