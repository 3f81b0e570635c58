package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Only gaining focus changes the flag. Losing focus leaves it true, and ClearSearch is what sets
 * it false.
 */
private class KeyboardFocusListener(
    isKeyboardVisible: MutableState<Boolean>
) : (FocusState) -> Unit {
    private val isKeyboardVisibleDelegate = isKeyboardVisible
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            // When focused, mark the keyboard as visible
            isKeyboardVisibleDelegate.value = true
        }
    }
}
