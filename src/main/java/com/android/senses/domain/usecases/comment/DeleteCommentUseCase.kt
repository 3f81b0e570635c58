/*
 * Deletes a comment by passing its ID straight to the comment repository; nothing is checked or
 * returned here.
 */
package com.android.senses.domain.usecases.comment

import com.android.senses.domain.repository.CommentRepository
import javax.inject.Inject

class DeleteCommentUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(commentId : Int) {
        commentRepository.deleteComment(commentId)
    }
}
