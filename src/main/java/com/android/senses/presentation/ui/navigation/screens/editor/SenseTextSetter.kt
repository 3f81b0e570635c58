/*
 * Callable that writes each new text into the shared senseText state, so composables reading it
 * recompose.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.runtime.MutableState

internal class SenseTextSetter(
    private val senseText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) { senseText.value = newText }
}
