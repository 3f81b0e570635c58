/*
 * Focus-change callback that passes the confirm-password field's current isFocused flag to
 * setConfirmPassFocused, which stores it in the shared Boolean state.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ConfirmPassFocusChanged(private val isConfirmPassFocusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        setConfirmPassFocused(
            isConfirmPassFocusedState,
            focusState.isFocused
        )
    }
}
