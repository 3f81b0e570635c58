/*
 * Value-change callback for the new-password field that hands each edited TextFieldValue to
 * setNewPassValue to store in the shared state.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class NewPassValueChanged(private val newPassState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) = setNewPassValue(newPassState, newValue)
}
