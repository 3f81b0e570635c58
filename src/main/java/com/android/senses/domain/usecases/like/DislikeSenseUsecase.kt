/*
 * Forwards a dislike for one sense, identified by its integer id, straight to the like repository.
 */
package com.android.senses.domain.usecases.like

import com.android.senses.domain.repository.LikeRepository
import javax.inject.Inject

class DislikeSenseUsecase @Inject constructor(
    private val likeRepository: LikeRepository
) {

    suspend fun execute(senseId: Int) {
        likeRepository.dislikeSense(senseId)
    }
}
