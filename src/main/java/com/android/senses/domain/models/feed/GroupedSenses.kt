/*
 * Pairs an ID with a preview URL, read by Gson from "ID" and "PreviewURL".
 */
package com.android.senses.domain.models.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupedSenses(
    @SerializedName("ID") val id: Int,
    @SerializedName("PreviewURL") val previewURL: String,
) : Serializable
