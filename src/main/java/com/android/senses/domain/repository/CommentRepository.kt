/*
 * Reads, adds, edits and deletes comments. addComment takes a nullable senseID and parentID, while
 * edits and deletes go by comment ID.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.feed.Comment

interface CommentRepository {
    suspend fun getComment(senseId: Int): List<Comment>
    suspend fun addComment(senseID:Int? , parentID: Int?, text:String)
    suspend fun editComment(commentID:Int, text:String)
    suspend fun deleteComment(commentID: Int)
}
