/*
 * Forwards a nullable ID cursor and a feed name to the feed repository's getFeedSenses and returns
 * its nullable Feed unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetFeedSenseUseCase @Inject constructor(
    private val feedRepository: FeedRepository,
) {
    suspend fun execute(fromID: Long?, feedName: String?): Feed? {
        // Arguments are passed by position, so fromID must come first.
        return feedRepository.getFeedSenses(fromID, feedName)
    }
}
