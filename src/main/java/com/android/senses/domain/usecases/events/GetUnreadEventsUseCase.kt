/*
 * Wraps the events repository's getUnread call and returns its non-null EventsResponse as is; the
 * repository comes in through constructor injection.
 */
package com.android.senses.domain.usecases.events

import com.android.senses.domain.models.events.EventsResponse
import com.android.senses.domain.repository.EventsRepository
import javax.inject.Inject

class GetUnreadEventsUseCase @Inject constructor(private val eventsRepository: EventsRepository) {
    suspend fun execute(): EventsResponse {
        return eventsRepository.getUnread()
    }
}
