/*
 * Tap handler that flips the dots-menu flag. When that flip closes the menu, it also clears the
 * report-menu flag, so the report menu is not left open on its own.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState

internal class GroupedFeedDotsMenuToggle(
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDotsMenuVisible.value = !isDotsMenuVisible.value
        // Closing the dots menu also closes the report menu
        if (!isDotsMenuVisible.value) {
            isReportMenuVisible.value = false
        }
    }
}
