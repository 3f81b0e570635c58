/*
 * Gson model for one notification entry that bundles its counters and flags with a nested sense, a
 * list of grouped users and a comment, all mapped from capitalized JSON keys.
 */
package com.android.senses.domain.models.events

import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.google.gson.annotations.SerializedName

/**
 * Only unread is a var, so a caller can mark an entry read in place; every other field stays fixed
 * after parsing.
 */
data class Event(
    @SerializedName("NotificationID")
    val eventId: Int,
    @SerializedName("Order")
    val order: Int,
    @SerializedName("Type")
    val type: Int,
    @SerializedName("Count")
    val count: Int,
    @SerializedName("Unread")
    var unread: Boolean,
    @SerializedName("Sense")
    val sense: Senses,
    @SerializedName("GroupUsers")
    val users: List<SubscriptUser>,
    @SerializedName("Comment")
    val comment: Comment
)
