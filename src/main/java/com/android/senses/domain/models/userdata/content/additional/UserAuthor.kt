/*
 * Holds the author shown on a sense, filled by Gson from the named JSON keys; Serializable for its
 * enclosing UserSense.
 */
package com.android.senses.domain.models.userdata.content.additional

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAuthor(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("AvatarURL") val avatarUrl: String,
    @SerializedName("Choiz") val choiz: Int,
    @SerializedName("Type") val type: Int,
): Serializable
