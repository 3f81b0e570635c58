/*
 * Passes an optional order cursor to the events repository's getNotifications and returns its
 * nullable list unchanged.
 */
package com.android.senses.domain.usecases.events

import com.android.senses.domain.models.events.Event
import com.android.senses.domain.repository.EventsRepository
import javax.inject.Inject

class GetEventsUsecase @Inject constructor(
    private val eventsRepository: EventsRepository,
) {
    /**
     * Leaving out fromOrder sends null.
     */
    suspend fun execute(fromOrder: Int? = null): List<Event>? {
        return eventsRepository.getNotifications(fromOrder = fromOrder)
    }
}
