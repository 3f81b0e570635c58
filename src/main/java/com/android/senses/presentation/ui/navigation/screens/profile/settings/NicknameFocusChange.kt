/*
 * Acts as a focus-change callback that copies the field's current focused flag into shared boolean
 * state on every focus event.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class NicknameFocusChange(
    private val isNickNameFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isNickNameFocused.value = it.isFocused
    }
}
