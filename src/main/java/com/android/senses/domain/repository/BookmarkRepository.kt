/*
 * Lists bookmarked senses from a nullable fromID, and adds or removes a bookmark by sense ID.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.feed.Senses

interface BookmarkRepository {
    suspend fun getSenseBookmarks(fromID: Int?): List<Senses>
    suspend fun addBookmarkSense(senseID: Int)
    suspend fun removeBookmarkSense(senseID: Int)
}
