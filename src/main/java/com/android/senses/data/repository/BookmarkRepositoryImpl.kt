/*
 * Passes bookmark adds and removals straight to MainApi and fetches bookmarked senses from an
 * optional starting ID. Only the fetch guards against socket timeouts.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.repository.BookmarkRepository
import java.net.SocketTimeoutException
import javax.inject.Inject

class BookmarkRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
): BookmarkRepository {

    override suspend fun addBookmarkSense(senseID: Int) {
        mainApi.addBookmarkSense(senseID)
    }

    override suspend fun removeBookmarkSense(senseID: Int) {
        mainApi.removeBookmarkSense(senseID)
    }

    override suspend fun getSenseBookmarks(fromID: Int?): List<Senses> {
        return try {
            // fromID is forwarded unchanged, null included, and a timeout returns an empty list.
            mainApi.getSenseBookmarks(fromID)
        } catch (e: SocketTimeoutException) {
            emptyList()
        }
    }

}
