/*
 * Wraps a bookmark-adding callback as a no-argument action that passes both the held senses' id
 * and the senses itself.
 */
package com.android.senses.presentation.ui.general

import com.android.senses.domain.models.feed.Senses

internal class AddToBookmarksAction(
    private val addToBookmarks: (Int, Senses) -> Unit,
    private val senses: Senses
) : () -> Unit {
    override operator fun invoke() {
        addToBookmarks(senses.id, senses)
    }
}
