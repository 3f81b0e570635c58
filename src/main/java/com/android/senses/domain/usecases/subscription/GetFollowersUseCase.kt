/*
 * Returns a user's followers by passing userId and the nullable subscriptionId straight to
 * SubscriptionRepository and handing back its list as is; what a null subscriptionId means is up
 * to the repository.
 */
package com.android.senses.domain.usecases.subscription

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.SubscriptionRepository

import javax.inject.Inject

class GetFollowersUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository) {
    suspend fun execute(userId: Int, subscriptionId: Int?): List<SubscriptUser>{
        return subscriptionRepository.getFollowers(userId, subscriptionId)
    }
}
