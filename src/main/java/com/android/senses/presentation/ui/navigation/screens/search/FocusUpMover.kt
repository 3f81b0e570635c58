/*
 * Suspend function object that, when invoked, asks the FocusManager captured at construction to
 * move focus to the nearest focusable item above.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

private class FocusUpMover(
    fm: FocusManager
) : suspend (CoroutineScope) -> Unit {
    private val focusManager = fm
    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.moveFocus(FocusDirection.Up)
    }
}
