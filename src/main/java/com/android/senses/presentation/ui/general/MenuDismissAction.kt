/*
 * Dismiss handler that takes a type id, closes both the dots and report menus through their shared
 * states, and only then calls hide with the held senses' id.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

import com.android.senses.domain.models.feed.Senses

internal class MenuDismissAction(
    private val hide: (Int) -> Unit,
    private val senses: Senses,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>
) : (Int) -> Unit {
    override operator fun invoke(typeId: Int) {
        isDotsMenuVisible.value = false
        isReportMenuVisible.value = false
        hide(senses.id)
    }
}
