/*
 * Forwards user and tag searches to MainApi and returns its lists unchanged. Each method turns an
 * HTTP error response or a socket timeout into an empty list. Callers therefore cannot tell a
 * failed search from one with no matches. Any other exception still propagates to the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.search.Tag
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.SearchRepository
import retrofit2.HttpException
import java.net.SocketTimeoutException
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
): SearchRepository {
    override suspend fun searchUserURL(userSearch: String): List<SubscriptUser> {
        return try {
            mainApi.searchUserURL(
                userSearch = userSearch
            )
        }catch (e: HttpException){
            // Only HttpException and SocketTimeoutException are caught, so other IO failures such
            // as a lost connection are not turned into an empty list.
            emptyList<SubscriptUser>()
        }catch (e: SocketTimeoutException){
            emptyList()
        }
    }

    override suspend fun searchTagURL(search: String): List<Tag> {
        return try {
            mainApi.searchTagURL(
                search = search
            )
        }catch (e: HttpException){
            emptyList<Tag>()
        }catch (e: SocketTimeoutException){
            emptyList<Tag>()
        }
    }

    /**
     * Uses a separate MainApi endpoint from searchUserURL with the same query string and the same
     * empty-list fallback.
     */
    override suspend fun hitsUsers(userSearch: String): List<SubscriptUser> {
        return try {
            mainApi.hitsUsers(
                userSearch = userSearch
            )
        }catch (e: HttpException){
            emptyList<SubscriptUser>()
        }catch (e: SocketTimeoutException){
           emptyList()
        }
    }
}
