/*
 * Searches tags and users by text. searchUserURL and hitsUsers have the same signature, and both
 * return SubscriptUser lists.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.search.Tag
import com.android.senses.domain.models.subscriptions.SubscriptUser

interface SearchRepository {
    suspend fun searchTagURL(search: String): List<Tag>
    suspend fun searchUserURL(userSearch: String): List<SubscriptUser>
    suspend fun hitsUsers(userSearch: String): List<SubscriptUser>
}
