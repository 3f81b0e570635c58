/*
 * Asks the authorization repository to refresh the active sessions and returns its Session list
 * unchanged, with no filtering or caching here.
 */
package com.android.senses.domain.usecases.authoization

import com.android.senses.domain.models.settings.Session
import com.android.senses.domain.repository.AuthorizationRepository
import javax.inject.Inject

class UpdateActiveSessionsUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) {
    suspend fun execute(): List<Session> {
        return authorizationRepository.updateSessions()
    }
}
