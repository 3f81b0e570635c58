/*
 * Removes the given user record through the database repository; the whole UserData object, not an
 * ID, is passed along.
 */
package com.android.senses.domain.usecases.database

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

class DeleteFromDBUseCase @Inject constructor(
    private val databaseRepository: DatabaseRepository
) {

    suspend fun execute(user: UserData) {
        databaseRepository.deleteUser(user)
    }
}
