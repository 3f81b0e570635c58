/*
 * Turns rightward drag deltas into a horizontal offset for a comment and, on a large enough single
 * step, switches the screen into replying to that comment.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.android.senses.domain.models.feed.Comment

internal class DragOffsetHandler(
    private val focusRequester: FocusRequester,
    private val comment: Comment,
    private val pointerInputScope: PointerInputScope,
    private val isReply: MutableState<Boolean>,
    private val isKeyBoardVisible: MutableState<Boolean>,
    private val clickedComment: MutableState<Comment?>,
    private val offsetX: MutableState<Float>,
    private val isBeingDragged: MutableState<Boolean>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        amount: Float,
    ) {
        // Leftward and zero deltas are ignored, so the offset only grows during a drag.
        if (amount > 0f) {
            // a long enough swipe to the right starts a reply to this comment
            if (amount > 50f) {
                isReply.value = true
                isKeyBoardVisible.value = true
                focusRequester.requestFocus()
                clickedComment.value = comment
            }
            // Deltas arrive in pixels and are divided by density: 120 px at density 3 adds 40 to
            // the offset, and because 120 exceeds 50, that same event also starts a reply.
            offsetX.value = offsetX.value + amount / pointerInputScope.density
            isBeingDragged.value = true
        }
    }
}
