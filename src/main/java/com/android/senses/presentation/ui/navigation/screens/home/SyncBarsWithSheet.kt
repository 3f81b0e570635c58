/*
 * Drives the top and bottom bar callbacks from the comments sheet's visibility, hiding both bars
 * while the sheet is visible and restoring them when it is not.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/** Hides both bars while the comments sheet is open and restores them when it closes. */
internal class SyncBarsWithSheet(
    private val sheetStateComments: ModalBottomSheetState,
    private val hideOrShowTopAppBar: (Boolean) -> Unit,
    private val hideOrShowBottomBar: (Boolean) -> Unit,
    private val focusManager: FocusManager,
    private val isDescriptionVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (sheetStateComments.isVisible) {
            hideOrShowTopAppBar(false)
            hideOrShowBottomBar(false)
        } else {
            hideOrShowTopAppBar(true)
            focusManager.clearFocus()
            // With the description open the bottom bar stays hidden, but the top bar comes back
            // either way.
            if (!isDescriptionVisible.value) {
                hideOrShowBottomBar(true)
            }
        }
    }
}
