/*
 * A no-argument function object that calls feedViewModel.updateSubscribedSenses on each call.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.presentation.viewmodel.FeedViewModel

internal class UpdateSubscribedSensesAction(
    val feedViewModel: FeedViewModel
) : () -> Unit {
    override fun invoke() {
        feedViewModel.updateSubscribedSenses()
    }
}
