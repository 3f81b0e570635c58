/*
 * Publishes a comment in three steps: add it to the feed's local list as the current profile user,
 * call publishComment, then fetch the sense's comments again after a delay.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.presentation.viewmodel.FeedViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PublishCommentAction(
    private val profileViewModel: ProfileViewModel,
    private val feedViewModel: FeedViewModel,
    private val publishComment: (String, Int, Int?) -> Unit,
    private val coroutineScope: CoroutineScope
) : (String, Int, Int?) -> Unit {
    override fun invoke(text: String, sensesId: Int, parentId: Int?) {
        // Throws NullPointerException if no user is loaded, before anything is added or published.
        val data = profileViewModel.user.value!!
        feedViewModel.addCommentToList(data, parentId, text)
        this.publishComment(text, sensesId, parentId)
        coroutineScope.launch {
            // Waits 500 ms inside the launched coroutine only, so invoke returns at once.
            delay(500)
            feedViewModel.getComments(sensesId)
        }
    }
}
