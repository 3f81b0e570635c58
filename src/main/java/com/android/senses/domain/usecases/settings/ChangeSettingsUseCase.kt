/*
 * Saves name, telegram and about text through the settings repository; a null telegram or about
 * text is sent as an empty string, so the repository never receives null.
 */
package com.android.senses.domain.usecases.settings

import com.android.senses.domain.repository.SettingsRepository
import javax.inject.Inject

class ChangeSettingsUseCase @Inject constructor (
    private val settingsRepository: SettingsRepository,
) {

    suspend fun execute(name: String, telegram: String? = "", aboutInfo: String? = "") {
        // The remaining settings keep the repository's defaults
        settingsRepository.changeSettings(name, telegram = telegram ?: "", aboutInfo = aboutInfo ?: "")
    }
}
