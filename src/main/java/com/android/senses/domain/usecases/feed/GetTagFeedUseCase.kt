package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetTagFeedUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) {
    suspend fun execute(tag: String, fromID: Long?): SensesListObject? {
        // Argument order is tag then fromID, matching getTagFeed by position; fromID may be null.
        return feedRepository.getTagFeed(tag, fromID)
    }
}
