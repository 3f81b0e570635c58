/*
 * Draws a small checkmark that saves the edited name and description, and only while the
 * description field's focus flag is true. That flag is read from shared state during composition,
 * so when it changes the icon recomposes and appears or goes away. Each composition builds a new
 * SaveAboutInfoAction over the same view models, focus manager and text states. A click therefore
 * sends whatever text those states hold at that moment.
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

class AboutCheckmarkIcon(
    private val isDescriptionFocusedState: MutableState<Boolean>,
    private val settingsViewModel: SettingsViewModel,
    private val profileViewModel: ProfileViewModel,
    private val focusManager: FocusManager,
    private val userNameState: MutableState<TextFieldValue>,
    private val descriptionState: MutableState<TextFieldValue>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // When the flag is false nothing is emitted, so there is no icon to draw or click until
        // focus returns.
        if (isDescriptionFocusedState.value) {

            Icon(painter = painterResource(R.drawable.checkmark),
                contentDescription = "ok",
                modifier = Modifier
                    .size(13.dp)
                    .clickable(
                        onClick = SaveAboutInfoAction(
                            settingsViewModel = settingsViewModel,
                            profileViewModel = profileViewModel,
                            focusManager = focusManager,
                            userNameState = userNameState,
                            descriptionState = descriptionState
                        )
                    ),
                tint = MaterialTheme.colorScheme.secondary)
        }
    }
}
