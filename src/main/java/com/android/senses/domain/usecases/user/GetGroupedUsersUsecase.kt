/*
 * Returns the users in a notification group by passing the group ID unchanged to UserRepository;
 * its method is getGroupedUsers rather than execute like its sibling use cases.
 */
package com.android.senses.domain.usecases.user

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.repository.UserRepository

import javax.inject.Inject

class GetGroupedUsersUsecase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun getGroupedUsers(notificationGroupID: Int): List<SubscriptUser> {
        return userRepository.getGroupedUsers(notificationGroupID)
    }
}
