/*
 * Clears the page-turn check flag, turns the page, then suspends for one second before returning.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun turnPageAfterDelay(shouldCheckForPageTurn: MutableState<Boolean>, turnPage: () -> Unit) {
    shouldCheckForPageTurn.value = false
    turnPage()
    delay(1000L)
}
