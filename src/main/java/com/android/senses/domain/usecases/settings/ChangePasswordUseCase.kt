/*
 * Passes the old and new password to the settings repository and returns its status result, doing
 * no comparison or strength checks itself.
 */
package com.android.senses.domain.usecases.settings

import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.repository.SettingsRepository
import javax.inject.Inject

class ChangePasswordUseCase @Inject constructor (
    private val settingsRepository: SettingsRepository,
) {

    suspend fun execute(oldPassword: String, newPassword: String) : StatusResult {
        return settingsRepository.changePasswordURL(oldPassword, newPassword)
    }
}
