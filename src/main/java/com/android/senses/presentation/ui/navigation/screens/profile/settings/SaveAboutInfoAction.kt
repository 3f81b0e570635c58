package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel

class SaveAboutInfoAction(
    private val settingsViewModel: SettingsViewModel,
    private val profileViewModel: ProfileViewModel,
    private val focusManager: FocusManager,
    private val userNameState: MutableState<TextFieldValue>,
    private val descriptionState: MutableState<TextFieldValue>
) : () -> Unit {
    /**
     * Sends the current name and description text, read at click time, and clears focus, which
     * closes the keyboard; fresh user data is requested once the change is answered.
     */
    override fun invoke() {
        settingsViewModel.changeAboutInfo(
            userNameState.value.text,
            descriptionState.value.text
        ) { profileViewModel.getUserData() }
        focusManager.clearFocus()
    }
}
