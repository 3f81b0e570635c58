/*
 * Long-press callback for a card that marks the card as being touched; the press position is
 * ignored.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Sets the touch flag but never clears it. The release awaiter clears it.
 */
internal class SenseCardLongPressHandler(private val isTouching: MutableState<Boolean>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isTouching.value = true
    }
}
