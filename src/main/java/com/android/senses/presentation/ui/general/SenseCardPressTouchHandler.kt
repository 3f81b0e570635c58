/*
 * Sets the shared isTouching flag to true each time it is called; the offset is ignored.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class SenseCardPressTouchHandler(private val isTouching: MutableState<Boolean>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isTouching.value = true
    }
}
