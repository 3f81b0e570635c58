/*
 * Opens a context menu for a comment: it records the comment as the clicked one, places the menu
 * from the comment's stored bounds, and shows exactly one of two menus depending on whether the
 * current user wrote it.
 */
package com.android.senses.presentation.ui.general

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import com.android.senses.data.util.calculateCommentMenuAnotherUserPosition
import com.android.senses.data.util.calculateCommentMenuPosition
import com.android.senses.domain.models.feed.Comment

internal class OpenCommentMenuAction(
    private val comment: Comment,
    private val myId: Int,
    private val clickedComment: MutableState<Comment?>,
    private val commentBounds: MutableState<Rect>,
    private val commentMenuPosition: MutableState<IntOffset>,
    private val isCommentMenuVisible: MutableState<Boolean>,
    private val isCommentMenuAnotherUserVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Comments with id -1 open no menu and leave all state untouched.
        if (comment.id != -1) {
            clickedComment.value = comment

            // own comments get the full menu, others get the reduced one
            if (comment.author?.userId?.equals(myId) == true) {
                commentMenuPosition.value =
                    commentBounds.value.calculateCommentMenuPosition()
                isCommentMenuVisible.value = true
                isCommentMenuAnotherUserVisible.value = false
            } else {
                // This branch is also taken when the author or its user id is null, since the
                // check then yields null rather than true.
                commentMenuPosition.value =
                    commentBounds.value.calculateCommentMenuAnotherUserPosition()
                isCommentMenuAnotherUserVisible.value = true
                isCommentMenuVisible.value = false
            }
        }
    }
}
