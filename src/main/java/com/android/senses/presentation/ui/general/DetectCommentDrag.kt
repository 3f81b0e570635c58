/*
 * Connects horizontal drag gestures on a comment to the swipe-to-reply logic: the handler is built
 * once with the shared state, then receives every drag delta.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope
import com.android.senses.domain.models.feed.Comment

internal suspend fun PointerInputScope.detectCommentDrag(
    focusRequester: FocusRequester,
    comment: Comment,
    isReply: MutableState<Boolean>,
    isKeyBoardVisible: MutableState<Boolean>,
    clickedComment: MutableState<Comment?>,
    offsetX: MutableState<Float>,
    isBeingDragged: MutableState<Boolean>,
) {
    // Passing this scope lets the handler read the screen density to turn pixel deltas into dp.
    val onOffsetChange =
        DragOffsetHandler(
            focusRequester = focusRequester,
            comment = comment,
            pointerInputScope = this,
            isReply = isReply,
            isKeyBoardVisible = isKeyBoardVisible,
            clickedComment = clickedComment,
            offsetX = offsetX,
            isBeingDragged = isBeingDragged,
        )

    // Suspends and keeps detecting gestures until the pointer input coroutine is cancelled.
    detectHorizontalDragGestures { change, amount ->
        onOffsetChange(change, amount)
    }
}
