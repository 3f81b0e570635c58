package com.android.senses.data.repository

import com.android.senses.data.db.AppDAO
import com.android.senses.data.mappers.mapDBFormatToUser
import com.android.senses.data.mappers.mapUserToDBFormat
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

// Database Repository Implementation
class DatabaseRepositoryImpl @Inject constructor(
    private val dataBase: AppDAO

) : DatabaseRepository {
    override suspend fun addUser(user: UserData) {
        dataBase.insert(mapUserToDBFormat(user))
    }

    override suspend fun getUser(): UserData? {
        // If several rows exist, only the last one getAll returns is mapped; an empty table gives
        // null, not an error.
        return dataBase.getAll().lastOrNull()?.let { mapDBFormatToUser(it) }
    }

    override suspend fun updateUser(user: UserData) {
        dataBase.updateUser(mapUserToDBFormat(user))
    }

    override suspend fun deleteUser(user: UserData) {
        dataBase.deleteUser(mapUserToDBFormat(user))
    }
}
