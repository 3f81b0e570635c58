/*
 * Hides the comment menu by clearing its shared visibility flag, without ever suspending.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState

internal suspend fun hideCommentMenu(isCommentMenuVisible: MutableState<Boolean>) {
    isCommentMenuVisible.value = false
}
