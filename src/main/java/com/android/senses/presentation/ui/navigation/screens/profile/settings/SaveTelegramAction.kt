package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel

class SaveTelegramAction(
    private val settingsViewModel: SettingsViewModel,
    private val focusManager: FocusManager,
    private val profileViewModel: ProfileViewModel,
    private val userNameState: MutableState<TextFieldValue>,
    private val telegramState: MutableState<TextFieldValue>
) : () -> Unit {
    /**
     * Sends the user name along with the telegram text, both read at click time, then clears focus;
     * fresh user data is requested once the change is answered.
     */
    override fun invoke() {
        settingsViewModel.changeTelegram(
            userNameState.value.text,
            telegramState.value.text
        ) { profileViewModel.getUserData() }
        focusManager.clearFocus()
    }
}
