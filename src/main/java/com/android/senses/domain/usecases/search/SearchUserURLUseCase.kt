/*
 * Looks up users matching the search text through the repository's user search and returns its
 * list without filtering or sorting.
 */
package com.android.senses.domain.usecases.search

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.SearchRepository
import javax.inject.Inject

class SearchUserURLUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {

    suspend fun execute(userSearch: String) : List<SubscriptUser> {
        return searchRepository.searchUserURL(userSearch)
    }

}
