/*
 * Follows or unfollows a user by ID, and lists a user's followers or followings, each list taking
 * a nullable subscription_id.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.subscriptions.SubscriptUser

interface SubscriptionRepository {
    suspend fun followUserURL(userID: Int)
    suspend fun unfollowUserURL(userID: Int)
    suspend fun getFollowers(id: Int, subscription_id: Int?): List<SubscriptUser>
    suspend fun getFollowings(id: Int, subscription_id: Int?): List<SubscriptUser>
}
