/*
 * Replaces the shared telegram state with each new field value, both text and selection, so it can
 * serve as a change callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TelegramChangeListener(
    private val telegramState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        telegramState.value = it
    }
}
