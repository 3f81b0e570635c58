package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerState
import com.android.senses.domain.models.feed.Senses
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GroupedFeedScrollNextAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val senses: Ref.ObjectRef<Senses>
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            // Wraps from the last attachment to the first. With 3 attachments, page 2 goes to page
            // 0. An empty list makes % throw ArithmeticException.
            val nextPage = (pagerState.element.currentPage + 1) % senses.element.attachmentsList.size
            pagerState.element.scrollToPage(nextPage)
        }
    }

}
