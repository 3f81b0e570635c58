/*
 * Models one comment, whose author uses the SubscriptUser type from the subscriptions package
 * rather than Author.
 */
package com.android.senses.domain.models.feed

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the other feed models it is not Serializable; text is a var so it can be changed in
 * place, and parentID and replyTo are nullable.
 */
data class Comment(
    @SerializedName("ID") val id: Int,
    @SerializedName("Author") val author: SubscriptUser,
    @SerializedName("Text") var text: String,
    @SerializedName("Date") val date: Date,
    @SerializedName("ParentID") val parentID: Int?,
    @SerializedName("ReplyTo") val replyTo: String?
)
