/*
 * Wraps a plain callback as a suspend block for a coroutine launch; the scope argument is unused.
 */
package com.android.senses.presentation.ui.general

import kotlinx.coroutines.CoroutineScope

internal class SenseCardFeedScrollRunner(
    private val scrollToAnotherFeed: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToAnotherFeed()
    }
}
