/*
 * Gives the own-comment menu its position as a Density-to-IntOffset callback. It returns whatever
 * offset is currently stored in the shared state and does not use the density.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// ==================== ОТСТУПЫ И СМЕЩЕНИЯ ====================
internal class CommentMenuOffset(private val commentMenuPosition: MutableState<IntOffset>) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return commentMenuPosition.value
    }
}
