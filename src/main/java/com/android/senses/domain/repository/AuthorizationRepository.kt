/*
 * Declares the suspend operations for sign-in, email lookup, quick registration, account deletion,
 * logout and device sessions. CheckUserAuthUseCase, LogoutUseCase, CloseSessionUseCase and the
 * other authorization use cases call it.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.auth.EmailCheckResult
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.models.settings.Session

interface AuthorizationRepository {
    suspend fun checkAuthUser(
        email: String,
        password: String,
        deviceID: String,
        deviceName: String,
        deviceModel: String,
        deviceType: Int
    ): StatusResult?

    suspend fun checkEmail(email: String): EmailCheckResult?

    suspend fun fastRegistration(
        email: String,
        password: String,
        name: String,
        region: String,
        deviceID: String,
        deviceName: String,
        deviceModel: String,
        version: String,
        deviceType: Int
    ): StatusResult?

    suspend fun deleteAccount(reason: String)
    suspend fun logout()
    /**
     * getActiveSessions and updateSessions both return a list of Session, while closeSession picks
     * a single session by its device ID.
     */
    suspend fun getActiveSessions(): List<Session>
    suspend fun closeSession(deviceID: String)
    suspend fun updateSessions(): List<Session>
}
