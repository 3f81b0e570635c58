/*
 * No-argument action that calls hide with the held senses' id and then closes the dots menu by
 * setting its shared visibility state to false.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

import com.android.senses.domain.models.feed.Senses

internal class HideFromDotsMenuAction(
    private val hide: (Int) -> Unit,
    private val senses: Senses,
    private val isDotsMenuVisible: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        hide(senses.id)
        isDotsMenuVisible.value = false
    }
}
