/*
 * Forwards a user ID unchanged to the repository's unfollow call, the counterpart of
 * FollowUseCase; it returns nothing and lets errors reach the caller.
 */
package com.android.senses.domain.usecases.subscription

import com.android.senses.domain.repository.SubscriptionRepository

import javax.inject.Inject

class UnfollowUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository) {
    suspend fun execute(userID: Int) {
        subscriptionRepository.unfollowUserURL(userID)
    }
}
