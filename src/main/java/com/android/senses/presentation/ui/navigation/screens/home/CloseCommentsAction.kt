/*
 * A no-argument function object that forwards each call to the feed view model's closeComments.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.presentation.viewmodel.FeedViewModel

class CloseCommentsAction(
    private val feedViewModel: FeedViewModel
) : () -> Unit {

    override fun invoke() {
        feedViewModel.closeComments()
    }
}
