/*
 * Animates the main pager to its second page, as a suspend block handed to a coroutine launch.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class SenseCardMainPageScroller(
    private val mainPagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the animation finishes or the launching coroutine is cancelled.
        mainPagerState.animateScrollToPage(1)
    }
}
