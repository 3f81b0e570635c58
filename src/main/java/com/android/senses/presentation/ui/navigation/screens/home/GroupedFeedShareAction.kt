/*
 * Invokes the supplied share callback with this sense's id; nothing else happens here.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses

internal class GroupedFeedShareAction(
    private val share: (Int) -> Unit,
    private val senses: Senses
) : () -> Unit {

    override fun invoke() {
        share(senses.id)
    }

}
