/*
 * Tap handler that shows the description and hides the dots menu at once, then sets the
 * visible-elements flag to true inside a coroutine launched on the given scope.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GroupedFeedMoreClick(
    private val coroutineScope: CoroutineScope,
    private val isDescriptionVisible: MutableState<Boolean>,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isVisibleElements: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        GroupedFeedStateHolder.setIsDescriptionVisible(isDescriptionVisible, true)
        GroupedFeedStateHolder.setIsDotsMenuVisible(isDotsMenuVisible, false)
        // Runs on the scope's dispatcher; if the scope is already cancelled, the flag is not set.
        coroutineScope.launch {
            GroupedFeedStateHolder.setIsVisibleElements(isVisibleElements, true)
        }
    }
}
