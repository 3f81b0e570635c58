/*
 * Keeps the user's data in the local database through AppDAO. Every call converts between the
 * domain UserData and the database form with the mapper functions.
 */
package com.android.senses.data.repository

import com.android.senses.data.db.AppDAO
import com.android.senses.data.mappers.mapDBFormatToUser
import com.android.senses.data.mappers.mapUserToDBFormat
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

// Database Repository Implementation
class DatabaseRepositoryImpl @Inject constructor(
    private val appDAO: AppDAO

) : DatabaseRepository {
    override suspend fun addUser(user: UserData) {
        appDAO.insert(mapUserToDBFormat(user))
    }

    override suspend fun getUser(): UserData? {
        // Only the last row that getAll returns is used, so extra stored rows are ignored. An
        // empty table gives null instead of throwing.
        return appDAO.getAll().lastOrNull()?.let { mapDBFormatToUser(it) }
    }

    override suspend fun updateUser(user: UserData) {
        appDAO.updateUser(mapUserToDBFormat(user))
    }

    override suspend fun deleteUser(user: UserData) {
        appDAO.deleteUser(mapUserToDBFormat(user))
    }
}
