/*
 * Draws a small checkmark that saves the telegram entry, and only while the telegram field's focus
 * flag is true. That flag is read from shared state during composition, so when it changes the
 * icon recomposes, shows itself or leaves the layout. Each composition builds a new
 * SaveTelegramAction over the same view models, focus manager and text states. A click sends the
 * current user name together with the telegram text, both read at that moment.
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

class TelegramCheckmarkIcon(
    private val isTelegramFocusedState: MutableState<Boolean>,
    private val settingsViewModel: SettingsViewModel,
    private val focusManager: FocusManager,
    private val profileViewModel: ProfileViewModel,
    private val userNameState: MutableState<TextFieldValue>,
    private val telegramState: MutableState<TextFieldValue>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // While the flag is false nothing is emitted, so the save action cannot be reached until
        // the field takes focus again.
        if (isTelegramFocusedState.value) {

            Icon(painter = painterResource(R.drawable.checkmark),
                contentDescription = "ok",
                modifier = Modifier
                    .size(13.dp)
                    .clickable(
                        onClick = SaveTelegramAction(
                            settingsViewModel = settingsViewModel,
                            focusManager = focusManager,
                            profileViewModel = profileViewModel,
                            userNameState = userNameState,
                            telegramState = telegramState
                        )
                    ),
                tint = MaterialTheme.colorScheme.secondary)
        }
    }
}
