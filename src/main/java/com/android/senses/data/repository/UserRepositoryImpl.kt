/*
 * Implements the user part of the domain repository by forwarding each call to MainApi, so the
 * domain layer does not depend on the network interface. Only getUserUrl handles an error itself;
 * every other call passes its exceptions on to the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.UserRepository
import java.net.SocketTimeoutException
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
) : UserRepository {
    override suspend fun getUserById(id: Int): UserData {
        return mainApi.getUserById(id)
    }

    override suspend fun getUserByUsername(username: String): UserData {
        return mainApi.getUserByUsername(username)
    }

    /**
     * A timeout yields null, so callers store no user.
     */
    override suspend fun getUserUrl(): UserData? {
        return try {
            mainApi.getUserUrl()
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getGroupedUsers(notificationGroupID: Int): List<SubscriptUser> {
        return mainApi.getGroupedUsers(notificationGroupID)
    }
}
