/*
 * Turns one pointer event's pan into at most one action: refresh, scroll the main pager, or switch
 * feeds. Centroid, zoom and rotation are accepted but ignored.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
internal class SenseCardPanGestureHandler(
    private val pointerInputScope: PointerInputScope,
    private val refresh: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val mainPagerState: PagerState,
    private val scrollToAnotherFeed: () -> Unit
) : (Offset, Offset, Float, Float) -> Unit {
    // Downward pan refreshes, mostly vertical upward pan opens the main pager's second page,
    // mostly horizontal leftward pan moves to another feed.
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        // Entering the pointer input scope supplies the screen density, so the 20 dp and 100 dp
        // thresholds become pixels that scale with each device.
        with(pointerInputScope) {
            // The branches are tested in order, so a pan more than 20 dp down refreshes even if it
            // also moves far left.
            if (pan.y > 20.dp.toPx()) {
                refresh()
            } else if (abs(pan.x) < 100.dp.toPx() && pan.y < -20.dp.toPx()) {
                // The scroller becomes the body of a new coroutine on the caller's scope, so this
                // method returns without waiting for the animation.
                coroutineScope.launch(block = SenseCardMainPageScroller(mainPagerState))
            } else if (pan.x < -20.dp.toPx() && abs(pan.y) < 100.dp.toPx()) {
                coroutineScope.launch(block = SenseCardFeedScrollRunner(scrollToAnotherFeed))
            }
        }
    }
}
