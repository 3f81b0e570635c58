/*
 * Takes no arguments and asks UserRepository for a UserData that may be null, so callers must
 * handle a missing result.
 */
package com.android.senses.domain.usecases.user

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.UserRepository

import javax.inject.Inject

class GetUserUrlUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun execute(): UserData? {
        return userRepository.getUserUrl()
    }
}
