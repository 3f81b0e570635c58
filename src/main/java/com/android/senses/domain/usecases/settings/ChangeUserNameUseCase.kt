/*
 * Sends a new user name to the settings repository and returns its status result, without
 * validating or trimming the name itself.
 */
package com.android.senses.domain.usecases.settings

import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.repository.SettingsRepository
import javax.inject.Inject

class ChangeUserNameUseCase @Inject constructor (
    private val settingsRepository: SettingsRepository,
) {

    suspend fun execute(userName: String) : StatusResult {
        return settingsRepository.changeUsername(userName)
    }
}
