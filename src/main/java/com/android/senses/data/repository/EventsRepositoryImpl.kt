/*
 * Reads notifications and marks them as read through MainApi. The notification list may come back
 * null or empty, while getUnread and readNotifications pass straight through.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.events.Event
import com.android.senses.domain.models.events.EventsResponse
import com.android.senses.domain.repository.EventsRepository
import java.net.SocketTimeoutException
import javax.inject.Inject

class EventsRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
) : EventsRepository {
    override suspend fun getNotifications(fromOrder: Int?): List<Event>? {
        return try {
            // Retrofit's Response.body() returns null for an unsuccessful HTTP status instead of
            // throwing, which is why this result is nullable. A timeout gives an empty list.
            mainApi.getNotifications(fromOrder = fromOrder).body()
        } catch (e: SocketTimeoutException) {
            emptyList()
        }
    }

    override suspend fun getUnread(): EventsResponse {

        return mainApi.getUnread()
    }

    override suspend fun readNotifications(notificationIDs: List<Int>) {

        mainApi.readNotifications(
            notificationIDs = notificationIDs
        )
    }

}
