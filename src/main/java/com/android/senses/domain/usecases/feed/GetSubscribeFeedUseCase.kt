/*
 * Forwards a nullable ID cursor to the feed repository's getSubscribeFeed and returns its nullable
 * Feed unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetSubscribeFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) {
    /**
     * The cursor is an Int here, while GetNewFeedUseCase takes a Long.
     */
    suspend fun execute(fromID:Int?) : Feed?{
        return feedRepository.getSubscribeFeed(
            fromID = fromID
        )
    }
}
