/*
 * Converts horizontal drags into an offset stored in the supplied offsetX state. Each drag delta
 * is divided by density and added to the offset, and the result is clamped to the range from minus
 * groupedListSensesLength to zero.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class DragOffsetHandler(
    private val density: Float,
    private val groupedListSensesLength: Float,
    private val offsetX: MutableState<Float>
) {
    suspend operator fun PointerInputScope.invoke() {
        // Example: with density 2, an offset of -10 and a drag of 30, the offset becomes -10 + 15
        // = 5, then is clamped to 0.
        detectHorizontalDragGestures { _: PointerInputChange, dragAmount: Float ->
            offsetX.value = offsetX.value + dragAmount / density

            // Keep the offset within the scrollable range of the grouped list
            offsetX.value = offsetX.value.coerceIn(
                minimumValue = -groupedListSensesLength,
                maximumValue = 0f
            )
        }
    }
}
