/*
 * Forwards score and sense ID cursors by name to the feed repository's getDiscussionFeed and
 * returns its nullable result unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetDiscussionFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) {
    /**
     * Either cursor may be null, and neither is checked.
     */
    suspend fun execute(fromScore: Double?, fromSenseID: Int?): SensesListObject? {
        return feedRepository.getDiscussionFeed(
            fromScore = fromScore,
            fromSenseID = fromSenseID
        )
    }
}
