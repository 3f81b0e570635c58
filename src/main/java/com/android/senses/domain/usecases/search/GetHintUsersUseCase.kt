/*
 * Returns the search repository's hint users for the typed text, passing the query through
 * unchanged and adding no filtering or caching.
 */
package com.android.senses.domain.usecases.search

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.SearchRepository
import javax.inject.Inject

class GetHintUsersUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {

    suspend fun execute(userSearch: String) : List<SubscriptUser> {
        return searchRepository.hitsUsers(userSearch)
    }

}
