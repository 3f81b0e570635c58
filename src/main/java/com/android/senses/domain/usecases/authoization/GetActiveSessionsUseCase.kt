/*
 * Returns the session list from AuthorizationRepository.getActiveSessions as it is. It does not
 * call updateSessions, which returns the same list type.
 */
package com.android.senses.domain.usecases.authoization

import com.android.senses.domain.models.settings.Session
import com.android.senses.domain.repository.AuthorizationRepository
import javax.inject.Inject

class GetActiveSessionsUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) {
    suspend fun execute(): List<Session> {
        return authorizationRepository.getActiveSessions()
    }
}
