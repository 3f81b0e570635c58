/*
 * Gson maps the capitalized ID and Name keys onto this pair.
 */
package com.android.senses.domain.models.search

import com.google.gson.annotations.SerializedName

data class Tag(
      @SerializedName("ID") val tagID: Int,
      @SerializedName("Name") val tagName: String
)
