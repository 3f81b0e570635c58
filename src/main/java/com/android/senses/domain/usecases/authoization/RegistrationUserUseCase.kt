/*
 * Registers a user from email, password and name plus region and device details, then on an "OK"
 * status fetches the user's data and saves it to the local database. Any other status, or a null
 * result, shows a network-error toast and returns at once; success waits two seconds before
 * returning the same result.
 */
package com.android.senses.domain.usecases.authoization

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.android.senses.R
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.repository.AuthorizationRepository
import com.android.senses.domain.repository.DatabaseRepository
import com.android.senses.domain.repository.UserRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay

class RegistrationUserUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository,
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository
) {
    suspend fun execute(
        email: String?,
        password: String?,
        name: String?,
        region: String = Locale.getDefault().country,
        deviceID: String = Build.ID,
        deviceName: String = Build.DEVICE,
        deviceModel: String = Build.MODEL,
        context: Context
    ): StatusResult? {
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName

        // The !! operators throw NullPointerException when email, password or name is null, before
        // any registration call is made; a null versionName is sent as an empty string.
        val statusResult = authorizationRepository.fastRegistration(
            email = email!!,
            password = password!!,
            name = name!!,
            region = region,
            deviceID = deviceID,
            deviceName = deviceName,
            deviceModel = deviceModel,
            version = appVersion ?: "",
            deviceType = 2
        )

        // A null statusResult fails this check too, so the caller gets the toast and a null
        // return.
        if (statusResult?.status == "OK") {
            val userData: UserData? = userRepository.getUserUrl()
            // When no user data comes back, nothing is saved, but the OK result is still returned
            // after the delay.
            if (userData != null) {
                databaseRepository.addUser(userData)
            }
        }
        else {
            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return statusResult
        }

        delay(2000)

        return statusResult
    }
}
