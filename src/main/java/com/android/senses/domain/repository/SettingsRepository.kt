/*
 * Changes account settings: username, password, avatar upload, the device notification token and
 * profile fields.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.auth.StatusResult
import okhttp3.MultipartBody

interface SettingsRepository {

    suspend fun changeUsername(username: String): StatusResult
    suspend fun changePasswordURL(oldPassword: String, newPassword: String): StatusResult
    suspend fun setDeviceNotificationToken(token: String)
    /**
     * Every profile field defaults to an empty string, so a caller can pass just the fields it
     * names.
     */
    suspend fun changeSettings(
        name: String = "",
        bodyType: String = "",
        height: String = "",
        gender: String = "",
        size: String = "",
        telegram: String = "",
        aboutInfo: String = ""
    )

    suspend fun changeAvatar(avatar: MultipartBody.Part): StatusResult
}
