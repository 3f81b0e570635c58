/*
 * Shares push events app-wide through one LiveData; postValue accepts callers on any thread.
 */
package com.android.senses.data.firebase

import androidx.lifecycle.MutableLiveData

object PushNotificationEventManager {
    val pushNotificationEvent = MutableLiveData<Int>()

    fun postEvent(event: Int) {
        pushNotificationEvent.postValue(event)
    }
}
