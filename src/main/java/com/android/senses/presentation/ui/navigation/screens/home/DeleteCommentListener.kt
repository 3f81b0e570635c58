/*
 * Adapts a private deleteComment function to a (Comment) -> Unit that forwards each Comment
 * unchanged.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Comment

internal class DeleteCommentListener(
    private val deleteComment: (Comment) -> Unit
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        deleteComment(comment)
    }
}
