/*
 * Supplies the other-user comment menu's offset as a Density callback; it ignores the density and
 * returns the stored position unchanged.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class CommentMenuAnotherOffset(private val commentMenuPosition: MutableState<IntOffset>) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return commentMenuPosition.value
    }
}
