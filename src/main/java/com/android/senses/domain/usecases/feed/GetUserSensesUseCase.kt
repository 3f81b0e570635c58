/*
 * Forwards an id and a nullable ID cursor by position to the feed repository's getUserSenses and
 * returns its non-null UserSense list unchanged.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.userdata.content.UserSense
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetUserSensesUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) {
    suspend fun execute(id: Int, fromID: Int?): List<UserSense> {
        return feedRepository.getUserSenses(id, fromID)
    }
}
