/*
 * Wraps each read and write of the change-password field states in a plain function, so the field
 * listeners and ChangePasswordOnClick work on the same state objects passed in. Each write goes
 * through MutableState, so anything reading that state recomposes.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Reads and writes of the change-password field states, shared by the field listeners and
// ChangePasswordOnClick.

internal fun oldPassValue(oldPassState: MutableState<TextFieldValue>) = oldPassState.value

internal fun newPassValue(newPassState: MutableState<TextFieldValue>) = newPassState.value

internal fun confirmPassValue(confirmPassState: MutableState<TextFieldValue>) = confirmPassState.value

/**
 * Assigning value replaces the whole TextFieldValue, so text, selection and composition all come
 * from the argument.
 */
internal fun setOldPassValue(oldPassState: MutableState<TextFieldValue>, value: TextFieldValue) {
    oldPassState.value = value
}

internal fun setNewPassValue(newPassState: MutableState<TextFieldValue>, value: TextFieldValue) {
    newPassState.value = value
}

internal fun setConfirmPassValue(confirmPassState: MutableState<TextFieldValue>, value: TextFieldValue) {
    confirmPassState.value = value
}

/**
 * Each field has its own Boolean focus state, and only the state passed in changes.
 */
internal fun setOldPassFocused(isOldPassFocusedState: MutableState<Boolean>, isFocused: Boolean) {
    isOldPassFocusedState.value = isFocused
}

internal fun setNewPassFocused(isNewPassFocusedState: MutableState<Boolean>, isFocused: Boolean) {
    isNewPassFocusedState.value = isFocused
}

internal fun setConfirmPassFocused(isConfirmPassFocusedState: MutableState<Boolean>, isFocused: Boolean) {
    isConfirmPassFocusedState.value = isFocused
}
