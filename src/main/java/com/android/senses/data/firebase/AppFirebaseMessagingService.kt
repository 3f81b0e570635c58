package com.android.senses.data.firebase

import com.android.senses.App
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        showSensesNotification(data, applicationContext)
        // The event is posted only while the app is open; the notification above is shown either
        // way.
        CoroutineScope(Dispatchers.Main).launch {
            if (App.isAppOpen) {
                // The random number carries no count; observers react to the emission itself.
                PushNotificationEventManager.postEvent(Random.nextInt())
            }
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }


}
