package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetNewFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) {
    suspend fun execute(fromID: Long?, feedName: String?): Feed {
        // fromID is passed as the repository's isNew argument; only the name differs.
        return feedRepository.getNewFeedSenses(isNew = fromID, feedName = feedName)
    }
}
