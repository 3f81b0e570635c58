/*
 * Renders one page of a sense's attachment pager. An attachment of type 1 is shown as an image
 * through LoadImage with isGragientNeed set, and every other type goes to VideoPlayer. A video
 * plays only when three things hold: its page is the inner pager's current page, this sense's
 * index is the outer pager's current page, and the description is hidden. When the player calls
 * turnPage, the inner pager moves to the next attachment and wraps back to the first. That move is
 * animated or instant depending on needToUpdate.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.android.senses.domain.models.feed.Attachments
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.ui.general.VideoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GroupedFeedAttachmentPage(
    private val attachments: List<Attachments>,
    private var pagerState: PagerState,
    private val index: Int,
    private val mainPagerState: PagerState,
    private val needToUpdate: State<Boolean?>,
    private val isDescriptionVisible: MutableState<Boolean>,
    private val isVisibleElements: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private var senses: Senses
){
    @Composable
    fun PagerScope.Page(page: Int) {
        // Only type 1 takes the image branch below. Every other value is passed to the player
        // together with its type.
        if(attachments[page].type != 1) {
            // The two player calls differ only in how turnPage scrolls: animated when this is
            // true, a direct jump when it is false.
            if (needToUpdate.value!!) {
                // Example: with 3 attachments and current page 2, turnPage goes to (2 + 1) % 3 =
                // 0, the first attachment.
                VideoPlayer(
                    attachments[page].video,
                    attachments[page].photo,
                    playWhenReady = (page == pagerState.currentPage && index == mainPagerState.currentPage && !isDescriptionVisible.value),
                    isCurrentPage = page == pagerState.currentPage && index == mainPagerState.currentPage,
                    isVisibleButtons = isVisibleElements.value,
                    fromServer = true,
                    type = attachments[page].type,
                    turnPage = {
                        coroutineScope.launch {
                            // Advance to the next attachment, wrapping around to the first
                            pagerState.animateScrollToPage((pagerState.currentPage + 1) % senses.attachmentsList.size)
                        }
                    },
                )
            } else {
                VideoPlayer(
                    attachments[page].video,
                    attachments[page].photo,
                    playWhenReady = (page == pagerState.currentPage && index == mainPagerState.currentPage && !isDescriptionVisible.value),
                    isCurrentPage = page == pagerState.currentPage && index == mainPagerState.currentPage,
                    isVisibleButtons = isVisibleElements.value,
                    fromServer = true,
                    type = attachments[page].type,
                    turnPage = {
                        coroutineScope.launch {
                            // Advance to the next attachment, wrapping around to the first
                            pagerState.scrollToPage((pagerState.currentPage + 1) % senses.attachmentsList.size)
                        }
                    },
                )
            }
        }
        else{
            LoadImage(
                imageUrl = attachments[page].photo,
                isGragientNeed = true,
                fromServer = true,
            )
        }
    }
}
