/*
 * Flips the report menu's visibility state on each call: closed becomes open, and open becomes
 * closed.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.MutableState

private class ProfileReportMenuToggle(
    private val isReportMenuVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isReportMenuVisible.value = !isReportMenuVisible.value
    }
}
