/*
 * Converts each layout pass's float position and size into an integer Rect and writes it to shared
 * Compose state, so readers of that state see the latest on-screen bounds.
 */
package com.android.senses.presentation.ui.general

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

// Stores the laid-out comment's bounds in root coordinates.
internal class CommentBoundsUpdater(private val commentBounds: MutableState<Rect>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Right and bottom round position plus size, so x 10.6 with width 20 gives left 11 and
        // right 31.
        commentBounds.value = Rect(
            coordinates.positionInRoot().x.roundToInt(),
            coordinates.positionInRoot().y.roundToInt(),
            (coordinates.positionInRoot().x + coordinates.size.width).roundToInt(),
            (coordinates.positionInRoot().y + coordinates.size.height).roundToInt()
        )
    }
}
