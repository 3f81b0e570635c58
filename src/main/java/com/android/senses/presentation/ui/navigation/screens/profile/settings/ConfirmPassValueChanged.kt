/*
 * Value-change callback for the confirm-password field that hands each edited TextFieldValue,
 * selection included, to setConfirmPassValue to store in the shared state.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ConfirmPassValueChanged(private val confirmPassState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) =
        setConfirmPassValue(confirmPassState, newValue)
}
