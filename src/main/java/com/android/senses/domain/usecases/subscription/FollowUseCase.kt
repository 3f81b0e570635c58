/*
 * Forwards a user ID unchanged to the repository's follow call and returns nothing; no errors are
 * caught here, so they reach the caller.
 */
package com.android.senses.domain.usecases.subscription

import com.android.senses.domain.repository.SubscriptionRepository

import javax.inject.Inject

class FollowUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository) {
    suspend fun execute(userID: Int) {
        subscriptionRepository.followUserURL(userID)
    }
}
