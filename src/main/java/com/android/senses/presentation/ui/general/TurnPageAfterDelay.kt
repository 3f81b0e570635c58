package com.android.senses.presentation.ui.general

import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref

suspend fun turnPageAfterDelay(shouldCheckForPageTurn: Ref.BooleanRef, turnPage: () -> Unit) {
    // Cleared before the page turns and never reset here, so the caller must set it again.
    shouldCheckForPageTurn.element = false
    turnPage()
    // Holds the caller for 1000 ms after the turn.
    delay(1000L)
}
