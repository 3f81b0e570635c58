/*
 * Forwards an id and a nullable ID cursor by position to the feed repository's getUserSensesOnly
 * and returns its non-null Senses list unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetUserSensesOnlyUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) {
    suspend fun execute(id: Int, fromID: Int?): List<Senses> {
        return feedRepository.getUserSensesOnly(id, fromID)
    }
}
