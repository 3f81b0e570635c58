/*
 * Describes a feed author, read by Gson from JSON keys such as "ID" and "AvatarURL".
 */
package com.android.senses.domain.models.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so it can be written with Java object serialization.
 */
data class Author(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("AvatarURL") val avatarUrl: String,
    @SerializedName("Type") val type: Int,
): Serializable
