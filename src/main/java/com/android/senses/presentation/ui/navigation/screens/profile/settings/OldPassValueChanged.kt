/*
 * Value-change callback for the old-password field that hands each edited TextFieldValue to
 * setOldPassValue to store in the shared state.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class OldPassValueChanged(private val oldPassState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) = setOldPassValue(oldPassState, newValue)
}
