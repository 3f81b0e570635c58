/*
 * Holds one feed sense as Gson reads it from JSON, each annotated property taking the value of its
 * named key; implementing Serializable lets an instance be written with Java serialization.
 */
package com.android.senses.domain.models.feed

import com.android.senses.domain.models.events.EventAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * commentsCount, hasLike, hasBookmark and likes are var, so they can be changed in place after
 * parsing. firstSense has no annotation, so Gson reads it under its own property name, and
 * translatedText is the only key not in PascalCase.
 */
data class Senses(
    @SerializedName("Author") val author: Author,
    @SerializedName("BookmarksCount") val bookmarksCount: Int,
    @SerializedName("CreationDate") val creationDate: Int,
    @SerializedName("CommentsCount") var commentsCount: Int,
    @SerializedName("ID") val id: Int,
    @SerializedName("translatedText") val translatedTxt: String?,
    @SerializedName("HasLike") var hasLike: Boolean,
    @SerializedName("HasBookmark") var hasBookmark: Boolean,
    @SerializedName("Likes") var likes: Int,
    @SerializedName("Status") val status: Int,
    @SerializedName("Attachments") val attachmentsList: List<Attachments>,
    @SerializedName("Text") val text: String,
    @SerializedName("MainAttachment") val eventAttachment: EventAttachment,
    @SerializedName("GroupedSenses") val groupedSenses: List<GroupedSenses>?,
    val firstSense: GroupedSenses?,
) : Serializable
