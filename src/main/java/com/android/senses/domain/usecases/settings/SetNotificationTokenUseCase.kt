/*
 * Fetches the device's Firebase messaging token and hands it to the settings repository, but only
 * once the fetch succeeds.
 */
package com.android.senses.domain.usecases.settings

import android.content.Context
import com.android.senses.domain.repository.SettingsRepository
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetNotificationTokenUseCase @Inject constructor (
    private val settingsRepository: SettingsRepository,
    @ApplicationContext private val context: Context
) {

    /**
     * Returns as soon as the listener is registered, before the token arrives, so callers do not
     * wait for the upload.
     */
    suspend fun execute() {
        var token = ""
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            token = task.result
            // The completion listener is not a coroutine, so the suspending repository call runs
            // in a new global coroutine.
            GlobalScope.launch {
                settingsRepository.setDeviceNotificationToken(token)
            }
        }
    }
}
