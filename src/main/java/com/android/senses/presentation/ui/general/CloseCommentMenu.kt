/*
 * Closes the own-comment menu: invoking this callback sets the shared visibility flag to false,
 * and Compose, which observes that state, then hides it.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

// ==================== ОПЕРАЦИИ С МЕНЮ ====================
internal class CloseCommentMenu(private val isCommentMenuVisible: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        isCommentMenuVisible.value = false // Закрываем меню
    }
}
