/*
 * Returns the position stored by the comment long press as the menu offset, ignoring the density
 * and reading the state on every call.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class CommentMenuOffset(
    private val commentMenuPosition: MutableState<IntOffset>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = commentMenuPosition.value
}
