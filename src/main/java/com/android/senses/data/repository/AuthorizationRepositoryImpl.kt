/*
 * Wraps the MainApi authentication and session calls and keeps CookieManager's auth state in step
 * with them. Login and registration set the auth flag only when the server answers with status
 * "OK". Logout and account deletion clear cookies once the remote call has returned. The query
 * calls turn a SocketTimeoutException into null or an empty list, while logout, deleteAccount and
 * closeSession let every exception reach the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.cookie.CookieManager
import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.auth.EmailCheckResult
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.models.settings.Session
import com.android.senses.domain.repository.AuthorizationRepository
import java.net.SocketTimeoutException
import javax.inject.Inject

class AuthorizationRepositoryImpl @Inject constructor(
    private val mainApi: MainApi,
    private var cookieManager: CookieManager
) : AuthorizationRepository {

    override suspend fun logout() {
        mainApi.logout()
        // Reached only if mainApi.logout() returns without throwing, so a failed request leaves
        // the cookies in place.
        cookieManager.clearCookies()
    }

    override suspend fun deleteAccount(reason: String) {
        mainApi.deleteAccount(reason)
        // As with logout, a throwing deleteAccount request skips the cookie clearing.
        cookieManager.clearCookies()
    }

    override suspend fun checkEmail(email: String): EmailCheckResult? {
        return try {
            mainApi.checkEmail(email)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun fastRegistration(
        email: String,
        password: String,
        name: String,
        region: String,
        deviceID: String,
        deviceName: String,
        deviceModel: String,
        version: String,
        deviceType: Int
    ): StatusResult? {
        return try {
            // The fourth argument is always an empty list and never comes from the caller.
            val result = mainApi.fastRegistration(
                email,
                password,
                name,
                emptyList(),
                region,
                deviceID,
                deviceName,
                deviceModel,
                version,
                deviceType
            )
            // A null result or any status other than "OK" leaves the auth flag untouched, but the
            // result is still returned so the caller can inspect its status.
            if (result?.status == "OK") cookieManager.setAuth(true)
            result
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun checkAuthUser(
        email: String,
        password: String,
        deviceID: String,
        deviceName: String,
        deviceModel: String,
        deviceType: Int
    ): StatusResult? {
        return try {
            val result = mainApi.authResult(
                email,
                password,
                deviceID,
                deviceName,
                deviceModel,
                deviceType
            )
            // Same rule as registration: only an "OK" status marks the user as authorized.
            if (result?.status == "OK") cookieManager.setAuth(true)
            result
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun getActiveSessions(): List<Session> {
        return try {
            mainApi.getActiveSessions()
        } catch (e: SocketTimeoutException) {
            // A timeout yields the same empty list as having no sessions, so callers cannot tell
            // the two apart.
            emptyList()
        }
    }

    override suspend fun closeSession(deviceID: String) {
        mainApi.closeSession(deviceID)
    }

    override suspend fun updateSessions(): List<Session> {
        return try {
            mainApi.updateSessions()
        } catch (e: SocketTimeoutException) {
            emptyList()
        }
    }

}
