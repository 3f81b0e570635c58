/*
 * Gson model that pairs a sense's text with its media resources, which are serialized under "res".
 */
package com.android.senses.domain.models.editor

import com.google.gson.annotations.SerializedName

data class AddSenseData(
    @SerializedName("text")
    val text: String,
    @SerializedName("res")
    val resources: List<AddSenseResData>
)
