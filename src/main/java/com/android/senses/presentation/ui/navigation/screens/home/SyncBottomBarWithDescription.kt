package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

/** Shows the bottom bar only when neither the comments sheet nor the description is visible. */
internal class SyncBottomBarWithDescription(
    private val sheetStateComments: ModalBottomSheetState,
    private val hideOrShowBottomBar: (Boolean) -> Unit,
    private val isDescriptionVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Either overlay hides the bar. It returns only once both are gone.
        if (sheetStateComments.isVisible || isDescriptionVisible.value) {
            hideOrShowBottomBar(false)
        } else {
            hideOrShowBottomBar(true)
        }
    }
}
