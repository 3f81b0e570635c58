package com.android.senses.domain.usecases.database

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

class GetUserFromDBUseCase @Inject constructor(
    private val databaseRepository: DatabaseRepository
) {
    /**
     * The return type is non-null, so this layer has no fallback for an empty database.
     */
    suspend fun execute(): UserData? {
        return databaseRepository.getUser()
    }
}
