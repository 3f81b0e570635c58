/*
 * Fetches bookmarked senses from the repository, passing fromID through unchanged, so a null
 * starting ID is left to the repository.
 */
package com.android.senses.domain.usecases.bookmark

import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.repository.BookmarkRepository
import javax.inject.Inject

class GetSenseBookmarksUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {
    suspend fun execute(fromID: Int?): List<Senses> {
       return bookmarkRepository.getSenseBookmarks(fromID)
    }
}
