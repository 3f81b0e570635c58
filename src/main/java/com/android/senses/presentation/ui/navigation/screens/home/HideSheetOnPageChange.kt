/*
 * Compares the pager's current page with the index this instance was built for; when they differ,
 * it hides both menus and the comments sheet and ends reply mode.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

/** Closes menus and the comments sheet when the pager moves away from this page. */
internal class HideSheetOnPageChange(
    private val mainPagerState: PagerState,
    private val index: Int,
    private val sheetStateComments: ModalBottomSheetState,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val isReply: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (mainPagerState.currentPage != index) {
            isDotsMenuVisible.value = false
            isReportMenuVisible.value = false
            // hide() suspends until the sheet animation ends, so reply mode is cleared only after
            // that.
            sheetStateComments.hide()
            isReply.value = false
        }

    }
}
