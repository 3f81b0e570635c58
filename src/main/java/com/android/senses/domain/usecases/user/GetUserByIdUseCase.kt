/*
 * Looks up one user by numeric ID through UserRepository and returns non-null UserData, so callers
 * never check for null here.
 */
package com.android.senses.domain.usecases.user

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.UserRepository

import javax.inject.Inject

class GetUserByIdUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun execute(id: Int): UserData {
        return userRepository.getUserById(id)
    }
}
