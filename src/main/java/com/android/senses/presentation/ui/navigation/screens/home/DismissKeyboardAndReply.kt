/*
 * A no-argument callback that hides the soft keyboard, clears focus, and turns off the visibility
 * flag along with reply and edit modes.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DismissKeyboardAndReply(
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isKeyBoardVisible: MutableState<Boolean>,
    private val isReply: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The controller may be null, and then only focus and the flags are reset.
        keyboard?.hide()
        isKeyBoardVisible.value = false
        focusManager.clearFocus()
        isReply.value = false
        isEditing.value = false
    }
}
