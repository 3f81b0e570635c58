/*
 * Flips the report menu's visibility each time it runs: a shown menu becomes hidden, and a hidden
 * one becomes shown.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState

internal class GroupedFeedReportMenuToggle(
    private val isReportMenuVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isReportMenuVisible.value = !isReportMenuVisible.value
    }

}
