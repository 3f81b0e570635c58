/*
 * Replaces the shared description state with each new field value, both text and selection, so it
 * can serve as a change callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class DescriptionChangeListener(
    private val descriptionState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newDescription: TextFieldValue) {
        descriptionState.value = newDescription
    }
}
