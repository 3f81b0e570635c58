/*
 * Updates the stored user by handing the given UserData unchanged to the database repository's
 * updateUser call; nothing is returned.
 */
package com.android.senses.domain.usecases.database

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

class UpdateUserInDBUseCase @Inject constructor(
    private val databaseRepository: DatabaseRepository
) {
    suspend fun execute(user: UserData) {
        databaseRepository.updateUser(user)
    }
}
