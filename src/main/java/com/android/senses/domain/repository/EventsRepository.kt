/*
 * Fetches notification events from an optional order value, fetches the unread EventsResponse, and
 * marks a list of notification IDs as read.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.events.Event
import com.android.senses.domain.models.events.EventsResponse

interface EventsRepository {
    suspend fun getNotifications(fromOrder: Int?): List<Event>?
    suspend fun getUnread(): EventsResponse
    suspend fun readNotifications(notificationIDs: List<Int>)
}
