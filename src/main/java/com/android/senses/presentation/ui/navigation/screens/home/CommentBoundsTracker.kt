/*
 * Records where a laid-out element sits, in root coordinates, into shared Rect state so that a
 * click handler can later position a menu from it.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

internal class CommentBoundsTracker(
    private val commentBounds: MutableState<Rect>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Each edge is rounded after the size is added, so x 10.4 with width 20 gives left 10 and
        // right 30.
        commentBounds.value = Rect(
            coordinates.positionInRoot().x.roundToInt(),
            coordinates.positionInRoot().y.roundToInt(),
            (coordinates.positionInRoot().x + coordinates.size.width).roundToInt(),
            (coordinates.positionInRoot().y + coordinates.size.height).roundToInt(),
        )
    }
}
