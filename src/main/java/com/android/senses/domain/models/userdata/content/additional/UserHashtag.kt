/*
 * Pairs a hashtag ID with its name, as Gson reads them from JSON.
 */
package com.android.senses.domain.models.userdata.content.additional

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserHashtag(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String,
): Serializable
