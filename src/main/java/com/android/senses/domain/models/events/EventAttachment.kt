/*
 * Gson model for one media item of an event, and it can also be written through Java object
 * serialization.
 */
package com.android.senses.domain.models.events

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike AddSenseResData, video is declared non-null here.
 */
data class EventAttachment(
    @SerializedName("Photo")
    val photo: String,
    @SerializedName("Index")
    val index: Int,
    @SerializedName("Type")
    val type: Int,
    @SerializedName("MediaID")
    val mediaID: Int,
    @SerializedName("Status")
    val status: Int,
    @SerializedName("Video")
    val video: List<String>
) : Serializable
