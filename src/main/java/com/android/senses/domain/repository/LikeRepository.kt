/*
 * Likes or dislikes a sense by its ID.
 */
package com.android.senses.domain.repository

interface LikeRepository {
    suspend fun likeSense(senseId: Int)
    suspend fun dislikeSense(senseId: Int)
}
