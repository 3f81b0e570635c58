/*
 * No-argument action that flips the shared report-menu visibility, opening the menu when it is
 * closed and closing it when it is open.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

internal class ToggleReportMenuAction(
    private val isReportMenuVisible: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isReportMenuVisible.value = !isReportMenuVisible.value
    }
}
