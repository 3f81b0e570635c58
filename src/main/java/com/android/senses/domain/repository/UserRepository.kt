/*
 * Loads UserData by ID, by username, or through getUserUrl, which CheckUserAuthUseCase calls after
 * sign-in. Of these three, only getUserUrl may return null.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.userdata.info.UserData

interface UserRepository {
    suspend fun getUserById(id: Int): UserData
    suspend fun getUserByUsername(username: String): UserData
    suspend fun getUserUrl(): UserData?
    suspend fun getGroupedUsers(notificationGroupID: Int): List<SubscriptUser>
}
