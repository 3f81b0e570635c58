/*
 * Logs the user out through AuthorizationRepository, then deletes the given user from the local
 * database.
 */
package com.android.senses.domain.usecases.authoization

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.AuthorizationRepository
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository,
    private val databaseRepository: DatabaseRepository
) {
    /**
     * The remote logout runs first. If it throws, deleteUser is never reached and the local user
     * stays stored.
     */
    suspend fun execute(user: UserData) {
        authorizationRepository.logout()
        databaseRepository.deleteUser(user = user)
    }
}
