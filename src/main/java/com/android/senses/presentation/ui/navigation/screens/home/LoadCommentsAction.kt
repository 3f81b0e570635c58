/*
 * Passes an id to feedViewModel.getComments, so each call requests the comments for that id.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.presentation.viewmodel.FeedViewModel

internal class LoadCommentsAction(
    private val feedViewModel: FeedViewModel
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        feedViewModel.getComments(id)
    }
}
