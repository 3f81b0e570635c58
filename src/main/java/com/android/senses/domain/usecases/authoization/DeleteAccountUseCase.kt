/*
 * Passes the deletion reason to AuthorizationRepository.deleteAccount. It returns nothing and does
 * not touch the locally stored user.
 */
package com.android.senses.domain.usecases.authoization

import com.android.senses.domain.repository.AuthorizationRepository
import javax.inject.Inject

class DeleteAccountUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) {
    suspend fun execute(reason: String) {
        authorizationRepository.deleteAccount(reason = reason)
    }
}
