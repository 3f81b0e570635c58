/*
 * Replaces a comment's text by forwarding the comment ID and new text unchanged to the comment
 * repository.
 */
package com.android.senses.domain.usecases.comment

import com.android.senses.domain.repository.CommentRepository
import javax.inject.Inject

class EditCommentUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(commentID: Int, text: String) {
        commentRepository.editComment(commentID, text)
    }
}
