/*
 * Forwards score and sense ID cursors by name to the feed repository's getPopularFeed and returns
 * its nullable SensesListObject unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetPopularFeedUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) {
    /**
     * Either cursor may be null and is passed on without checks.
     */
    suspend fun execute(fromScore: Double?, fromSenseID: Int?): SensesListObject? {
        return feedRepository.getPopularFeed(
            fromScore = fromScore,
            fromSenseID = fromSenseID
        )
    }
}
