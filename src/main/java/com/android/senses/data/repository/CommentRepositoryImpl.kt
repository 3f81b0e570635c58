/*
 * Adapts the comment endpoints of MainApi to the CommentRepository interface and passes each
 * call's arguments through unchanged. Only fetching comments turns failures into an empty list.
 * Adding, deleting and editing let any network exception reach the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.repository.CommentRepository
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException

// Comment Repository Implementation
class CommentRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
): CommentRepository {

    override suspend fun getComment(senseId: Int): List<Comment> {

        // Only HttpException and SocketTimeoutException are caught, so other IO failures still
        // propagate. Both caught cases return an empty list, so a caller sees a failed load and a
        // sense with no comments the same way.
        try {
            return mainApi.getComment(senseId)
        } catch (e: HttpException) {

            return emptyList()
        } catch (e: SocketTimeoutException) {
            return emptyList()
        }
    }

    override suspend fun addComment(senseID: Int?, parentID: Int?, text: String) {
        mainApi.addComment(senseID = senseID, parentID = parentID, text = text)
    }

    override suspend fun deleteComment(commentID: Int) {
        mainApi.deleteComment(commentID)
    }

    override suspend fun editComment(commentID: Int, text: String) {
        mainApi.editComment(commentID = commentID, text = text)
    }
}
