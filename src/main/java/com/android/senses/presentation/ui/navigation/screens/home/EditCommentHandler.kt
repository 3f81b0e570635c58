package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Comment

/**
 * Passes the Comment, named id, and new text straight to editComment.
 */
internal class EditCommentHandler(private val editComment: (Comment, String) -> Unit) : (Comment, String) -> Unit {
    override fun invoke(id: Comment, text: String) {
        this.editComment(id, text)
    }
}
