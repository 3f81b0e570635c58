/*
 * Follows or unfollows a user, and lists a user's followers or followings, through MainApi. Only
 * the two list calls guard against failure, and only against a socket timeout, which yields an
 * empty list. HTTP errors, and every failure of follow and unfollow, propagate to the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.SubscriptionRepository
import java.net.SocketTimeoutException
import javax.inject.Inject

class SubcriptionRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
): SubscriptionRepository {
    override suspend fun followUserURL(userID: Int) {
        mainApi.followUserURL(
            userID = userID
        )
    }

    override suspend fun unfollowUserURL(userID: Int) {
        mainApi.unfollowUserURL(
            userID = userID
        )
    }

    override suspend fun getFollowers(id: Int, subscription_id: Int?): List<SubscriptUser> {
        return try {
            // subscription_id is passed by position and may be null.
            mainApi.getFollowers(
                id = id,
                subscription_id
        )
        }catch (e: SocketTimeoutException){
            emptyList<SubscriptUser>()
        }
    }

    override suspend fun getFollowings(id: Int, subscription_id: Int?): List<SubscriptUser> {
        return try {
            mainApi.getFollowings(
                id = id,
                subscription_id
            )
        }catch (e: SocketTimeoutException){
            emptyList<SubscriptUser>()
        }
    }
}
