/*
 * Shows a small checkmark only while the user name field's focus flag is true. Tapping the
 * checkmark sends the current text as the new name and then clears focus. Focus is cleared on
 * every tap, whereas the nickname checkmark keeps focus when the input is rejected.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.android.senses.R
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel

@Composable
fun UserNameCheckmark(
    isUserNameFocused: MutableState<Boolean>,
    settingsViewModel: SettingsViewModel,
    focusManager: FocusManager,
    profileViewModel: ProfileViewModel,
    userName: MutableState<TextFieldValue>
) {
    // Reading this state makes the icon appear or vanish on recomposition whenever the flag
    // changes.
    if (isUserNameFocused.value) {
        // The 13 dp size and secondary tint match the nickname checkmark, so the two fields look
        // alike.
        Icon(
            painter = painterResource(id = R.drawable.checkmark),
            contentDescription = "ok",
            modifier = Modifier
                .size(13.dp)
                .clickable {
                    // Any text is submitted here, with no format check as the nickname has.
                    // Profile data is re-requested once the change is answered.
                    settingsViewModel.changeName(userName.value.text) { profileViewModel.getUserData() }
                    // This runs on every tap, whatever text was submitted.
                    focusManager.clearFocus()
                },
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
