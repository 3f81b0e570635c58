/*
 * Gson model for one media resource: a photo string, a video list that may be null, and an integer
 * type.
 */
package com.android.senses.domain.models.editor

import com.google.gson.annotations.SerializedName

data class AddSenseResData(
    @SerializedName("photo")
    val photo: String,
    @SerializedName("video")
    val video: List<String>?,
    @SerializedName("type")
    val type: Int
)
