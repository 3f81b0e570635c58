/*
 * Loads the comments for one sense from the comment repository and returns its list to the caller
 * without filtering or sorting.
 */
package com.android.senses.domain.usecases.comment

import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.repository.CommentRepository
import javax.inject.Inject

class GetCommentsUsecase @Inject constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(senseID: Int): List<Comment> {
        return commentRepository.getComment(senseID)
    }
}
