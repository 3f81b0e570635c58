/*
 * Passes account and profile changes straight through to MainApi, one call per method, and keeps
 * no state of its own. Unlike the search and subscription repositories, none of these methods
 * catches exceptions. HTTP errors and timeouts reach the caller, which must handle them.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.repository.SettingsRepository
import okhttp3.MultipartBody
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
): SettingsRepository {
    override suspend fun changePasswordURL(oldPassword: String, newPassword: String): StatusResult {
        return mainApi.changePasswordURL(
            oldPassword = oldPassword, newPassword = newPassword
        )
    }

    /**
     * The caller must build the multipart part; it is sent to MainApi under the image parameter.
     */
    override suspend fun changeAvatar(avatar: MultipartBody.Part): StatusResult {
        return mainApi.changeAvatar(image = avatar)
    }

    override suspend fun changeUsername(username: String): StatusResult {
        return mainApi.changeUsername(
            username = username
        )
    }

    /**
     * Returns no result, so success shows only as the absence of an exception.
     */
    override suspend fun setDeviceNotificationToken(token: String) {
        mainApi.setDeviceNotificationToken(token = token)
    }

    override suspend fun changeSettings(
        name: String,
        bodyType: String,
        height: String,
        gender: String,
        size: String,
        telegram: String,
        aboutInfo: String
    ) {
        mainApi.changeSettings(
            name = name,
            aboutInfo = aboutInfo,
            gender = gender,
            telegram = telegram,
            size = size,
            bodyType = bodyType,
            height = height,
        )
    }

}
