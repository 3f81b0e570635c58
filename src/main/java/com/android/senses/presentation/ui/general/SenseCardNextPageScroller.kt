/*
 * Jumps the attachment pager forward one page without animation, wrapping from the last attachment
 * back to the first.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import com.android.senses.domain.models.feed.Senses
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class SenseCardNextPageScroller(
    private val pagerState: PagerState,
    private val senses: Senses
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentPage = pagerState.currentPage
        // With 3 attachments, page 2 gives (2 + 1) % 3 = 0. attachmentsList must not be empty,
        // since % 0 throws ArithmeticException.
        val nextPage = (currentPage + 1) % senses.attachmentsList.size
        pagerState.scrollToPage(nextPage)
    }
}
