/*
 * No-argument action that calls the share callback with only the held senses' id.
 */
package com.android.senses.presentation.ui.general

import com.android.senses.domain.models.feed.Senses

internal class ShareAction(
    private val share: (Int) -> Unit,
    private val senses: Senses
) : () -> Unit {
    override operator fun invoke() {
        share(senses.id)
    }
}
