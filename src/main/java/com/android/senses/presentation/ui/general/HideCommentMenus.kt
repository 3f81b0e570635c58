/*
 * Hides both comment menus, the own-comment one and the other-user one, by clearing their
 * visibility flags.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

internal fun hideCommentMenus(
    isCommentMenuVisible: MutableState<Boolean>,
    isCommentMenuAnotherUserVisible: MutableState<Boolean>,
) {
    isCommentMenuVisible.value = false
    isCommentMenuAnotherUserVisible.value = false
}
