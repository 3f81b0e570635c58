package com.android.senses.domain.usecases.database

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.DatabaseRepository
import javax.inject.Inject

class GetUserFromDBUseCase @Inject constructor(
    private val databaseRepository: DatabaseRepository
) {
    /**
     * An empty database gives null; this layer has no fallback for it.
     */
    suspend fun execute(): UserData? {
        return databaseRepository.getUser()
    }
}
