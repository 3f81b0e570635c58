/*
 * Forwards a list of notification IDs unchanged to the events repository's readNotifications; no
 * checks are made and nothing is returned.
 */
package com.android.senses.domain.usecases.events

import com.android.senses.domain.repository.EventsRepository
import javax.inject.Inject

class ReadNotificationsUseCase @Inject constructor(
    private val eventsRepository: EventsRepository
) {
    suspend fun execute(notificationIDs: List<Int>) {
        eventsRepository.readNotifications(notificationIDs)
    }
}
