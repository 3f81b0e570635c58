/*
 * Stores user data by handing the given UserData object unchanged to the database repository's
 * addUser call; nothing is returned.
 */
package com.android.senses.domain.usecases.database

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

class AddUserToDBUseCase @Inject constructor(
    private val databaseRepository: DatabaseRepository
) {
    suspend fun execute(userData: UserData) {
        databaseRepository.addUser(userData)
    }
}
