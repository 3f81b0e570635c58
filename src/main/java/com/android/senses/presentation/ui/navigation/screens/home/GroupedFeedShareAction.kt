package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import kotlin.jvm.internal.Ref

internal class GroupedFeedShareAction(
    private val share: (Int) -> Unit,
    private val senses: Ref.ObjectRef<Senses>
) : () -> Unit {

    override fun invoke() {
        // Reads the id at tap time, so it follows the current sense.
        share(senses.element.id)
    }

}
