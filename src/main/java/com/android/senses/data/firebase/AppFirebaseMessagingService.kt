/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message is shown as a notification
 * and, while App.isAppOpen, signalled to in-app observers through PushNotificationEventManager.
 * Refreshed tokens are saved through a SettingsRepository taken from the Hilt singleton component.
 */
package com.android.senses.data.firebase

import com.android.senses.App
import com.android.senses.domain.repository.SettingsRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        showSensesNotification(data, applicationContext)
        // The open-state check and the event post run in a Main-dispatcher coroutine rather than
        // on the callback's own thread.
        CoroutineScope(Dispatchers.Main).launch {
            if (App.isAppOpen) {
                PushNotificationEventManager.postEvent(Random.nextInt())
            }
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The service is not injected; the repository comes from the application's component.
        val settingsRepository = EntryPointAccessors
            .fromApplication(applicationContext, TokenEntryPoint::class.java)
            .settingsRepository()
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching discards any failure from saving the token, and nothing here retries it.
            runCatching { settingsRepository.setDeviceNotificationToken(token) }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TokenEntryPoint {
        fun settingsRepository(): SettingsRepository
    }


}
