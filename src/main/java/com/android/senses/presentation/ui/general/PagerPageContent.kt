/*
 * Draws one page of an attachment pager nested inside a main pager. The page is scaled by an
 * animated transition and then filled with either a loaded image or a video player, depending on
 * the attachment's type. The two booleans handed to the video player are derived from the current
 * pages of both pagers and from the shared description, comments-sheet and touch states. Each
 * click handler receives the coroutine scope, both menu states, the inner pager state and the
 * senses item.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

import com.android.senses.domain.models.feed.Attachments
import com.android.senses.domain.models.feed.Senses

import kotlinx.coroutines.CoroutineScope


/**
 * Renders one page of an inner attachment pager that sits inside a main pager at index mainPage.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
internal class PagerPageContent(
    private val transition: Transition<Int>,
    private val attachments: List<Attachments>,
    private val pagerState: PagerState,
    private val mainPage: Int,
    private val mainPagerState: PagerState,
    private val sheetStateComments: ModalBottomSheetState,
    private val isDescriptionVisible: MutableState<Boolean>,
    private val isTouching: MutableState<Boolean>,
    private val isVisibleElements: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val senses: Senses
) {
    /**
     * The page number is used directly as an index into attachments, so whenever the list is
     * non-empty it must be below attachments.size; pagerScope is not read.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Pages that are not the current transition state are drawn slightly shrunk
        val scale by transition.animateFloat(
            label = ""
        ) { state ->
            if (state == page) 1f else 0.99f
        }
        // Example: if the transition's state is 3, page 3 targets scale 1f and page 2 targets
        // 0.99f, and animateFloat moves between these targets whenever the state changes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scale(scale),
            contentAlignment = Alignment.Center
        ) {
            // With no attachments, the centered Box is drawn with nothing inside it; with any
            // attachments, page must be a valid index.
            if (attachments.size > 0) {
                // Type 1 is a still image; every other type goes to the video player
                when (attachments[page].type) {
                    // Type 2 also requires isTouching and is handed PagerPageContentLivePhotoClick
                    // as its click handler.
                    2 -> {
                        // Third argument example: inner page 2 current, mainPage 0 equal to the
                        // main pager's current page, description hidden, comments sheet hidden and
                        // isTouching true gives true; opening the comments sheet or clearing
                        // isTouching makes it false. The fourth argument keeps only the two page
                        // checks, so it stays true while this page is current in both pagers.
                        VideoPlayer(
                            attachments[page].video,
                            attachments[page].photo,
                            page == pagerState.currentPage
                                    && mainPage == mainPagerState.currentPage
                                    && !isDescriptionVisible.value
                                    && !sheetStateComments.isVisible
                                    && isTouching.value,
                            page == pagerState.currentPage
                                    && mainPage == mainPagerState.currentPage,
                            isVisibleElements.value,
                            true,
                            attachments[page].type,
                            PagerPageContentLivePhotoClick(
                                coroutineScope,
                                isDotsMenuVisible,
                                isReportMenuVisible,
                                pagerState,
                                senses
                            )
                        )
                    }
                    1 -> {
                        // Still images get only the photo and two true flags, with no click
                        // handler and no pager-dependent values.
                        LoadImage(
                            attachments[page].photo,
                            true,
                            true
                        )
                    }
                    else -> {
                        // Same call as type 2, but without the isTouching check and with the video
                        // click handler; the raw type is still passed through.
                        VideoPlayer(
                            attachments[page].video,
                            attachments[page].photo,
                            page == pagerState.currentPage
                                    && mainPage == mainPagerState.currentPage
                                    && !isDescriptionVisible.value
                                    && !sheetStateComments.isVisible,
                            page == pagerState.currentPage
                                    && mainPage == mainPagerState.currentPage,
                            isVisibleElements.value,
                            true,
                            attachments[page].type,
                            PagerPageContentVideoClick(
                                coroutineScope,
                                isDotsMenuVisible,
                                isReportMenuVisible,
                                pagerState,
                                senses
                            )
                        )
                    }
                }
            }
        }
    }
}
