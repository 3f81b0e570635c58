/*
 * A singleton (Senses) -> Unit that ignores its argument and does nothing.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses

internal object EmptySenseAction : (Senses) -> Unit {
    override fun invoke(sense: Senses) {

    }
}
