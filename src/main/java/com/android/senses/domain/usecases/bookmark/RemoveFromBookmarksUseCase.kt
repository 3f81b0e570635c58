/*
 * Removes the sense with the given ID from bookmarks by passing it directly to the bookmark
 * repository, returning nothing.
 */
package com.android.senses.domain.usecases.bookmark

import com.android.senses.domain.repository.BookmarkRepository
import javax.inject.Inject

class RemoveFromBookmarksUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {
    suspend fun execute(senseID: Int) {
        bookmarkRepository.removeBookmarkSense(senseID)
    }
}
