/*
 * Passes a new comment's sense ID, optional parent ID and text unchanged to the comment
 * repository; parentID defaults to null.
 */
package com.android.senses.domain.usecases.comment

import com.android.senses.domain.repository.CommentRepository
import javax.inject.Inject

class AddCommentUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(senseID: Int?, parentID: Int? = null, text: String) {
        commentRepository.addComment(senseID, parentID, text)
    }
}
