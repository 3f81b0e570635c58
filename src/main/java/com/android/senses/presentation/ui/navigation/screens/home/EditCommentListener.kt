package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Comment

/**
 * Passes the Comment and the new text straight to editComment.
 */
internal class EditCommentListener(
    private val editComment: (Comment, String) -> Unit
) : (Comment, String) -> Unit {
    override fun invoke(comment: Comment, text: String) {
        editComment(comment, text)
    }
}
