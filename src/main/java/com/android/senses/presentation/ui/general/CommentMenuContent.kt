/*
 * Builds the two entries of the own-comment dropdown, edit and delete, inside a ColumnScope. Each
 * entry's click handler is a callback object remembered against the states it uses, so
 * recompositions reuse it until one of those inputs changes.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

import com.android.senses.domain.models.feed.Comment

@Composable
internal fun ColumnScope.CommentMenuContent(
    isEditing: MutableState<Boolean>,
    commentText: MutableState<TextFieldValue>,
    clickedComment: MutableState<Comment?>,
    isCommentMenuVisible: MutableState<Boolean>,
    deleteComment: (Comment) -> Unit,
) {
    // Опция редактирования
    val onEdit = remember(isEditing, commentText, clickedComment, isCommentMenuVisible) {
        // Rebuilt only when one of the four remember keys is a different object; changing the
        // value held by a state does not rebuild it.
        EditCommentAction(isEditing, clickedComment, commentText, isCommentMenuVisible)
    }
    // The item's content slot is empty, so it shows no label.
    DropdownMenuItem(onClick = onEdit) {
    }
    // Опция удаления
    val onDelete = remember(isCommentMenuVisible, clickedComment, deleteComment) {
        DeleteCommentAction(isCommentMenuVisible, clickedComment, deleteComment)
    }
    DropdownMenuItem(onClick = onDelete) {
    }
}
