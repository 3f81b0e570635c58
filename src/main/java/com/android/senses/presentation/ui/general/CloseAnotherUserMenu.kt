/*
 * Hides the other-user comment menu by setting its shared visibility flag to false when this
 * no-argument callback is invoked.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

internal class CloseAnotherUserMenu(private val isCommentMenuAnotherUserVisible: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        isCommentMenuAnotherUserVisible.value = false
    }
}
