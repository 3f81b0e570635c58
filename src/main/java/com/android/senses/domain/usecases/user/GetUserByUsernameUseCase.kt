/*
 * Looks up a user by username through UserRepository; the string is passed unchanged, so any
 * trimming or case handling happens elsewhere.
 */
package com.android.senses.domain.usecases.user

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.UserRepository

import javax.inject.Inject

class GetUserByUsernameUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun execute(username: String): UserData {
        return userRepository.getUserByUsername(username)
    }
}
