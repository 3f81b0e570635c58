package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Sets the flag only when focus is gained. Losing focus never clears it, so the flag stays true
 * until something else resets it: ClearSearch (or the Cancel text) is what sets it false.
 */
internal class KeyboardFocusListener(private val isKeyBoardVisible: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            // When focused, mark the keyboard as visible
            isKeyBoardVisible.value = true
        }
    }

}
