/*
 * Holds one sense post as Gson reads it from JSON: its author, text, attachments, hashtags, and
 * its like, bookmark, comment and view counts. Gson matches each property to the JSON key in its
 * @SerializedName, so those keys must match the payload's spelling and case exactly. Every nested
 * model also implements Serializable, which Java serialization of a whole UserSense requires.
 */
package com.android.senses.domain.models.userdata.content

import com.android.senses.domain.models.userdata.content.additional.UserAttachment
import com.android.senses.domain.models.userdata.content.additional.UserAuthor
import com.android.senses.domain.models.userdata.content.additional.UserHashtag
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * translatedText is the only nullable property; it and views are the only keys that start lower
 * case.
 */
data class UserSense(
    @SerializedName("ID") val id: Int,
    @SerializedName("Author") val author: UserAuthor,
    @SerializedName("Text") val text: String,
    @SerializedName("translatedText") val translatedText: String?,
    @SerializedName("Status") val status: Int,
    @SerializedName("Attachments") val attachments: List<UserAttachment>,
    @SerializedName("Hashtags") val hashtags: List<UserHashtag>,
    @SerializedName("CreationDate") val creationDate: Int,
    @SerializedName("Likes") val likes: Int,
    @SerializedName("HasLike") val hasLike: Boolean,
    @SerializedName("HasBookmark") val hasBookmark: Boolean,
    @SerializedName("CommentsCount") val commentsCount: Int,
    @SerializedName("BookmarksCount") val bookmarksCount: Int,
    @SerializedName("views") val views: Int,
): Serializable
