/*
 * Acts as a text field change callback that stores each new value, both text and selection, in the
 * shared user name state as it is.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class UserNameChange(
    private val userName: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        userName.value = it
    }
}
