/*
 * Holds one media item of a feed entry, read by Gson from JSON with capitalized keys such as
 * "Photo" and "MediaID".
 */
package com.android.senses.domain.models.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Carries both photo and video strings plus integer type and status codes; Serializable allows
 * Java object serialization.
 */
data class Attachments(
    @SerializedName("Photo") val photo: String,
    @SerializedName("Index") val index: Int,
    @SerializedName("Type") val type: Int,
    @SerializedName("MediaID") val mediaID: Int,
    @SerializedName("Status") val status: Int,
    @SerializedName("Video") val video: String
): Serializable
