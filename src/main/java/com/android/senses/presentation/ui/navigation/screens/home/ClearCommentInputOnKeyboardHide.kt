/*
 * When the observed keyboard state reads false, this clears reply and edit modes, empties the
 * comment text, drops focus and lowers the visibility flag.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

/** Resets the comment input once the keyboard is no longer shown. */
internal class ClearCommentInputOnKeyboardHide(
    private val focusManager: FocusManager,
    private val keyboardState: State<Boolean>,
    private val isReply: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
    private val commentText: MutableState<TextFieldValue>,
    private val isKeyBoardVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Only the hidden case acts, so calls while the keyboard is open leave all state as it is.
        if (!keyboardState.value) {
            isReply.value = false
            isEditing.value = false
            // Replacing the whole value also resets the cursor and selection to position zero.
            commentText.value = TextFieldValue("")
            focusManager.clearFocus()
            isKeyBoardVisible.value = false
        }
    }
}
