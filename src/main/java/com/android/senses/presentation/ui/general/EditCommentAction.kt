/*
 * Edit handler from CommentMenuContent: it switches into editing mode, loads the clicked comment's
 * text into the input field and closes the menu.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.android.senses.domain.models.feed.Comment

internal class EditCommentAction(
            private val isEditing: MutableState<Boolean>,
            private val clickedComment: MutableState<Comment?>,
            private val commentText: MutableState<TextFieldValue>,
            private val isCommentMenuVisible: MutableState<Boolean>
        ) : () -> Unit {

            override fun invoke() {
                isEditing.value = true
                // Falls back to empty text when no comment is selected. The new TextFieldValue has
                // its default selection, so the cursor sits at position 0.
                commentText.value = TextFieldValue(clickedComment.value?.text ?: "")
                isCommentMenuVisible.value = false
            }
        }
