/*
 * Passes an email to AuthorizationRepository.checkEmail and returns its EmailCheckResult
 * unchanged, null included, without any checks of its own.
 */
package com.android.senses.domain.usecases.authoization

import com.android.senses.domain.models.auth.EmailCheckResult
import com.android.senses.domain.repository.AuthorizationRepository
import javax.inject.Inject

class CheckEmailUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) {
    suspend fun execute(email: String): EmailCheckResult? {
        return authorizationRepository.checkEmail(email)
    }
}
