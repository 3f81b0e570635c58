/*
 * Closes one session by passing the given device ID to AuthorizationRepository.closeSession. Any
 * exception from the repository reaches the caller.
 */
package com.android.senses.domain.usecases.authoization

import com.android.senses.domain.repository.AuthorizationRepository
import javax.inject.Inject

class CloseSessionUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) {
    suspend fun execute(deviceId: String) {
        authorizationRepository.closeSession(deviceID = deviceId)
    }
}
