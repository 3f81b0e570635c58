/*
 * Steps a pager to the following attachment page in a launched coroutine, looping back to page 0
 * after the last page.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerState
import com.android.senses.domain.models.feed.Senses
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GroupedFeedScrollNextAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val senses: Senses
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            // With four attachments on page 3, (3 + 1) % 4 gives page 0.
            val nextPage = (pagerState.currentPage + 1) % senses.attachmentsList.size
            pagerState.scrollToPage(nextPage)
        }
    }

}
