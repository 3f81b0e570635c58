/*
 * Copies the telegram field's focus flag into shared state on every focus change, so losing focus
 * sets it back to false.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class TelegramFocusListener(private val isTelegramFocusedState: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isTelegramFocusedState.value = focusState.isFocused
    }
}
