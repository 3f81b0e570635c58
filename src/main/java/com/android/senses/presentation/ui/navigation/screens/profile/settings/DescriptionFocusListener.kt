/*
 * Copies a composable's focus state into a shared MutableState, setting the flag true while
 * focused and false once focus leaves.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class DescriptionFocusListener(private val isDescriptionFocused: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isDescriptionFocused.value = focusState.isFocused
    }
}
