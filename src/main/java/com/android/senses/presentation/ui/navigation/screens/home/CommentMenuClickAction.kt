/*
 * Handles a tap on a comment by storing it as the clicked comment and, only when the viewer wrote
 * it, placing and opening the comment menu.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import com.android.senses.data.util.calculateCommentMenuPosition
import com.android.senses.domain.models.feed.Comment

internal class CommentMenuClickAction(
    private val comment: Comment?,
    private val myId: Int,
    private val clickedComment: MutableState<Comment?>,
    private val commentBounds: MutableState<Rect>,
    private val commentMenuPosition: MutableState<IntOffset>,
    private val isCommentMenuVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // This is set before the ownership check, so other users' comments and a null comment are
        // still recorded but never open the menu.
        clickedComment.value = comment
        // The menu is only shown for the user's own comments.
        if (comment?.author?.userId == myId) {
            // The menu position comes from the bounds as they are stored at tap time.
            commentMenuPosition.value = commentBounds.value.calculateCommentMenuPosition()
            isCommentMenuVisible.value = true
        }
    }
}
