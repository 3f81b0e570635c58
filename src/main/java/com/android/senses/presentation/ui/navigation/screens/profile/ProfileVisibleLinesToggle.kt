package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.MutableState

private class ProfileVisibleLinesToggle(
    private val visibleLines: MutableState<Int>,
) : () -> Unit {
    // Switches between the collapsed (3 lines) and expanded (100 lines) text.
    override fun invoke() {
        // Any value other than 3, not only 100, collapses back to 3 lines.
        if (visibleLines.value == 3) visibleLines.value = 100
        else visibleLines.value = 3
    }
}
