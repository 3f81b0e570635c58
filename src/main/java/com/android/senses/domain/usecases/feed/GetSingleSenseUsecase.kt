package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetSingleSenseUsecase @Inject constructor(
    private val feedRepository: FeedRepository
) {
    /**
     * Returns a single Senses, or null; the ID is forwarded without any checks.
     */
    suspend fun execute(senseId: Int): Senses? {
        return feedRepository.getSingleSense(senseId)
    }
}
