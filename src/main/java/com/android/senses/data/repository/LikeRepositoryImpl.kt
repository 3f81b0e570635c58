/*
 * Forwards like and dislike requests for a sense id to MainApi without error handling, so any
 * exception from the call reaches the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.repository.LikeRepository
import javax.inject.Inject

class LikeRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
) : LikeRepository {
    override suspend fun likeSense(senseId: Int) {
        mainApi.likeSense(senseId)
    }

    override suspend fun dislikeSense(senseId: Int) {
        mainApi.dislikeSense(senseId)
    }
}
