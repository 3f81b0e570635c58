/*
 * Holds one attachment of a sense, filled by Gson from the named JSON keys; Serializable so its
 * enclosing UserSense can serialize.
 */
package com.android.senses.domain.models.userdata.content.additional

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAttachment(
    @SerializedName("Index") val index: Int,
    @SerializedName("Photo") val photo: String,
    @SerializedName("Type") val type: Int,
    @SerializedName("Status") val status: Int,
    @SerializedName("MediaID") val mediaId: Int,
): Serializable
