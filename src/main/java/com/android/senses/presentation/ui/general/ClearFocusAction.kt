/*
 * Collapses the comment input state in one call: it hides the keyboard if a controller exists,
 * marks the keyboard flag hidden, drops focus, then clears the reply and editing modes so later
 * input starts neutral.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearFocusAction(
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isKeyBoardVisible: MutableState<Boolean>,
    private val isReply: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        isKeyBoardVisible.value = false
        focusManager.clearFocus()
        isReply.value = false
        isEditing.value = false
    }
}
