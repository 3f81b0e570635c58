/*
 * Asks the search repository for tags matching the given text and returns its list as is, with no
 * extra processing.
 */
package com.android.senses.domain.usecases.search

import com.android.senses.domain.models.search.Tag
import com.android.senses.domain.repository.SearchRepository
import javax.inject.Inject

class SearchTagURLUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {

    suspend fun execute(search: String) : List<Tag> {
        return searchRepository.searchTagURL(search)
    }

}
