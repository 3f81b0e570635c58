/*
 * Hides the comment menu by clearing the shared visibility flag, and leaves the clicked comment
 * and its position unchanged.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState

internal class DismissCommentMenu(
    private val isCommentMenuVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCommentMenuVisible.value = false
    }
}
