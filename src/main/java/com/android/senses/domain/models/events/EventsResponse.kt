/*
 * Gson model that reads only the HaveUnread flag from an events reply.
 */
package com.android.senses.domain.models.events

import com.google.gson.annotations.SerializedName

data class EventsResponse(
    @SerializedName("HaveUnread")
    val haveUnread: Boolean
)
