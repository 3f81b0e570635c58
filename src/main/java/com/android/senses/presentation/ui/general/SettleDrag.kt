/*
 * Steps a dragged offset back toward zero in 0.5 decrements and then clears the drag flag; an
 * offset of 1.2 ends at -0.3.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

internal fun settleDrag(
    isBeingDragged: MutableState<Boolean>,
    offsetX: MutableState<Float>,
) {
    if (isBeingDragged.value) {
        var currentX = offsetX.value

        while (currentX > 0f) {
            currentX -= 0.5f
            offsetX.value = currentX
        }

        isBeingDragged.value = false
    }
}
