/*
 * Adapts MainApi network calls to the FeedRepository interface, turning a socket timeout into a
 * null result, or an empty list for the two user-sense lists, instead of an exception. Each method
 * passes its arguments unchanged to the MainApi method of the same name, and no state is kept
 * beyond the injected API. Only getSomethingNew and getNewFeedSenses also swallow every other
 * exception. sendSenseStat catches nothing, so its failures reach the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.models.userdata.content.UserSense
import com.android.senses.domain.repository.FeedRepository
import java.net.SocketTimeoutException
import javax.inject.Inject

class FeedRepositoryImpl @Inject constructor(private val mainApi: MainApi) : FeedRepository {
    override suspend fun getFeedSenses(fromID: Long?, feedName: String?): Feed? {
        // Null here means the request timed out; any other exception propagates to the caller.
        return try {
            mainApi.getFeedSenses(fromID, feedName)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getSingleSense(senseId: Int): Senses? {
        return try {
            mainApi.getSingleSense(senseId)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getSomethingNew(userID: Int): SensesListObject? {
        return try {
            mainApi.getSomethingNew(userID)
        } catch (e: SocketTimeoutException) {
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Both paging arguments are forwarded as given, null included, so the first page and later
     * pages use the same call.
     */
    override suspend fun getPopularFeed(fromScore: Double?, fromSenseID: Int?): SensesListObject? {
        return try {
            mainApi.getPopularFeed(fromScore, fromSenseID)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getDiscussionFeed(
        fromScore: Double?,
        fromSenseID: Int?
    ): SensesListObject? {
        return try {
            mainApi.getDiscussionFeed(fromScore, fromSenseID)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    /**
     * There is no try block, so a timeout or any other exception from sendSenseStat is thrown to
     * the caller.
     */
    override suspend fun sendSenseStat(
        senseID: Int,
        totalTime: Double,
        clicks: Double,
        bookmark: Int,
        like: Int,
        share: Int,
        showText: Int,
        showComments: Int,
        openProfile: Int
    ) {
        mainApi.sendSenseStat(
            senseID,
            totalTime,
            clicks,
            bookmark,
            like,
            share,
            showText,
            showComments,
            openProfile
        )
    }

    override suspend fun getNewFeedSenses(fromID: Long?, feedName: String?): Feed? {
        return try {
            mainApi.getNewFeedSenses(fromID, feedName)
        } catch (e: SocketTimeoutException) {
            null
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getSubscribeFeed(fromID: Int?): Feed? {
        return try {
            mainApi.getSubscribeFeed(fromID)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getTagFeed(tag: String, fromID: Long?): SensesListObject? {
        return try {
            mainApi.getTagFeed(tag, fromID)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getUserSenses(id: Int, fromID: Int?): List<UserSense> {
        return try {
            mainApi.getUserSenses(id, fromID)
        } catch (e: SocketTimeoutException) {
            // A timeout returns an empty list rather than null, so callers cannot tell it apart
            // from an empty response.
            listOf()
        }
    }

    override suspend fun getUserSensesOnly(id: Int, fromID: Int?): List<Senses> {
        return try {
            mainApi.getUserSensesOnly(id, fromID)
        } catch (e: SocketTimeoutException) {
            listOf()
        }
    }
}
