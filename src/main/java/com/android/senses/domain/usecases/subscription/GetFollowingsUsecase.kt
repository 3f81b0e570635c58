/*
 * Returns the users that a user follows by passing userId and the nullable subscriptionId
 * unchanged to SubscriptionRepository and giving back its list without filtering; the repository
 * alone decides how null is treated.
 */
package com.android.senses.domain.usecases.subscription

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.SubscriptionRepository

import javax.inject.Inject

class GetFollowingsUsecase @Inject constructor(private val subscriptionRepository: SubscriptionRepository) {
    suspend fun execute(userId: Int, subscriptionId: Int?): List<SubscriptUser>{
        return subscriptionRepository.getFollowings(userId, subscriptionId)
    }
}

//> Userlarni olish funksiya
