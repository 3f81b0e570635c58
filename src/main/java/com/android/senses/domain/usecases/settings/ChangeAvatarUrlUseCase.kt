/*
 * Uploads a new avatar through the settings repository and returns its status result; the caller
 * must build the multipart form part beforehand.
 */
package com.android.senses.domain.usecases.settings

import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.repository.SettingsRepository
import javax.inject.Inject
import okhttp3.MultipartBody

class ChangeAvatarUrlUseCase @Inject constructor (
    private val settingsRepository: SettingsRepository,
) {

    suspend fun execute(avatar: MultipartBody.Part) : StatusResult {
        return settingsRepository.changeAvatar(avatar)
    }
}
