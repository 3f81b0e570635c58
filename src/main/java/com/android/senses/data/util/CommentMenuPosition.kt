/*
 * Turns a comment bubble's bounds into the point where its pop-up menu is anchored, with one rule
 * for the user's own comments and another for other users' comments.
 */
package com.android.senses.data.util

import android.graphics.Rect
import androidx.compose.ui.unit.IntOffset

// Where the own-comment menu opens: the centre of the comment bubble (pixels, root coordinates).
fun Rect.calculateCommentMenuPosition(): IntOffset {
    // centerX and centerY round down; for example, a rect from 0 to 101 gives 50.
    return IntOffset(centerX(), centerY())
}

// Other users' bubbles sit at the start edge, so their menu opens at the bubble's start, level with
// its centre.
fun Rect.calculateCommentMenuAnotherUserPosition(): IntOffset {
    return IntOffset(left, centerY())
}
