/*
 * Forwards a user ID to the feed repository's getSomethingNew and returns its nullable
 * SensesListObject unchanged, with no checks on the ID.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class GetSomethingNewUseCase @Inject constructor(private val feedRepository: FeedRepository) {
    suspend fun execute(userID: Int): SensesListObject? {
        return feedRepository.getSomethingNew(userID)
    }
}
