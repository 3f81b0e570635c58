/*
 * Delete handler for the own-comment menu, wired up by CommentMenuContent. It closes the menu,
 * then hands the clicked comment to deleteComment.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

import com.android.senses.domain.models.feed.Comment

internal class DeleteCommentAction(
            private val isCommentMenuVisible: MutableState<Boolean>,
            private val clickedComment: MutableState<Comment?>,
            private val deleteComment: (Comment) -> Unit
        ) : () -> Unit {

            override fun invoke() {
                isCommentMenuVisible.value = false
                // A null selection skips the deletion.
                clickedComment.value?.let { deleteComment(it) }
            }
        }
