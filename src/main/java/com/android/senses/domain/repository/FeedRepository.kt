/*
 * Supplies the sense feeds (discussion, named, tag, subscribed, popular, new and per-user), single
 * senses and view statistics. Eight of the ten fetching calls return nullable results.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.models.userdata.content.UserSense

interface FeedRepository {
    /**
     * The discussion and popular feeds start from a Double score plus a sense ID, while the tag,
     * named and subscribed feeds take a single from-ID.
     */
    suspend fun getDiscussionFeed(fromScore: Double?, fromSenseID: Int?): SensesListObject?
    suspend fun getFeedSenses(fromID: Long?, feedName: String?): Feed?
    suspend fun getTagFeed(tag: String, fromID: Long?): SensesListObject?
    suspend fun getSingleSense(senseId: Int): Senses?
    suspend fun getSomethingNew(userID: Int): SensesListObject?
    suspend fun getSubscribeFeed(fromID: Int?): Feed?
    suspend fun getPopularFeed(fromScore: Double?, fromSenseID: Int?): SensesListObject?
    suspend fun getNewFeedSenses(fromID: Long? = null, feedName: String? = null): Feed?
    suspend fun sendSenseStat( senseID: Int, totalTime: Double, clicks: Double, bookmark: Int, like: Int, share: Int, showText: Int, showComments: Int, openProfile: Int)
    /**
     * For the same id and fromID, getUserSenses returns UserSense items and getUserSensesOnly
     * returns plain Senses.
     */
    suspend fun getUserSenses( id: Int, fromID: Int?): List<UserSense>
    suspend fun getUserSensesOnly( id: Int, fromID: Int?): List<Senses>
}
