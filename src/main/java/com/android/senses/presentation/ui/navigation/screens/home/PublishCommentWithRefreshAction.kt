/*
 * Shows a comment locally, publishes it and reloads the sense's comments, with the same steps in
 * the same order as PublishCommentAction.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.presentation.viewmodel.FeedViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PublishCommentWithRefreshAction(
    private val profileViewModel: ProfileViewModel,
    private val feedViewModel: FeedViewModel,
    private val publishComment: (String, Int, Int?) -> Unit,
    private val coroutineScope: CoroutineScope,
) : (String, Int, Int?) -> Unit {
    /**
     * Needs profileViewModel.user to hold a value; otherwise the !! read throws before any step
     * runs.
     */
    override fun invoke(text: String, sensesId: Int, parentId: Int?) {
        // getting and showing fake comment
        val data = profileViewModel.user.value!!
        feedViewModel.addCommentToList(
            data,
            parentId,
            text
        )
        // publishing comment
        publishComment(text, sensesId, parentId)
        // loading real comment
        coroutineScope.launch {
            delay(500)
            // Runs in coroutineScope, so the reload is skipped if that scope is cancelled during
            // the 500 ms wait.
            feedViewModel.getComments(sensesId)
        }
    }
}
