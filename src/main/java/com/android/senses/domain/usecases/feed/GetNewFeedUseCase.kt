/*
 * Forwards a nullable ID cursor and a feed name by name to the feed repository's getNewFeedSenses
 * and returns its nullable Feed unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetNewFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) {
    suspend fun execute(fromID: Long?, feedName: String?): Feed? {
        return feedRepository.getNewFeedSenses(fromID = fromID, feedName = feedName)
    }
}
