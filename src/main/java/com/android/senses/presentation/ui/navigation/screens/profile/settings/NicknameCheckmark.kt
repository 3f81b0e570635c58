/*
 * Shows a small checkmark only while the nickname field's focus flag is true. Tapping the
 * checkmark submits the typed nickname, but only when that nickname passes the username check.
 * After the submission it clears focus and requests the profile data again.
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
import com.android.senses.data.util.checkUsernameCorrect
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel

@Composable
fun NicknameCheckmark(
    isNickNameFocused: MutableState<Boolean>,
    settingsViewModel: SettingsViewModel,
    focusManager: FocusManager,
    profileViewModel: ProfileViewModel,
    nickName: MutableState<TextFieldValue>
) {
    // Reading this state here makes the icon appear or vanish on recomposition whenever the flag
    // changes.
    if (isNickNameFocused.value) {
        Icon(
            painter = painterResource(id = R.drawable.checkmark),
            contentDescription = "ok",
            modifier = Modifier
                .size(13.dp)
                .clickable {
                    // For an invalid nickname the tap does nothing: nothing is sent, focus stays
                    // in place and the field keeps its text.
                    if (checkUsernameCorrect(nickName.value.text)) {
                        // The text is read when the tap happens, so the latest edit is the one
                        // sent.
                        settingsViewModel.changeUserName(nickName.value.text)
                        focusManager.clearFocus()
                        profileViewModel.getUserData()
                    }
                },
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
