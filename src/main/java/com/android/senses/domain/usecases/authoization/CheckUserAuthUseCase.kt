/*
 * Signs a user in through AuthorizationRepository. On an OK status, it loads the user's data and
 * saves it locally before returning that same status.
 */
package com.android.senses.domain.usecases.authoization

import android.os.Build
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.repository.AuthorizationRepository
import com.android.senses.domain.repository.DatabaseRepository
import com.android.senses.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.delay

class CheckUserAuthUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    private val databaseRepository: DatabaseRepository
) {
    /**
     * The device fields default to android.os.Build values, which are read on each call unless the
     * caller passes its own.
     */
    suspend fun execute(
        email: String,
        password: String,
        deviceID: String = Build.ID,
        deviceName: String = Build.DEVICE,
        deviceModel: String = Build.MODEL
    ): StatusResult? {
        val authResponse = authorizationRepository.checkAuthUser(
            email = email,
            password = password,
            deviceID = deviceID,
            deviceName = deviceName,
            deviceModel = deviceModel,
            deviceType = 2
        )

        // A null response also takes this branch, since null is not equal to "OK", so a null or
        // any other status returns early and the database is never touched.
        if (authResponse?.status != "OK") {
            return authResponse
        }

        userRepository.getUserUrl()?.let { userData ->
            databaseRepository.addUser(userData)
            // The 2000 ms pause runs only when getUserUrl returned data and it was saved.
            delay(2000)
        }

        return authResponse
    }
}
