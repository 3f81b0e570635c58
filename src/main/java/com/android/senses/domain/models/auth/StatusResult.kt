/*
 * Gson model of "Status" and "Error" reply strings, Serializable for passing between components.
 */
package com.android.senses.domain.models.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StatusResult(
    @SerializedName("Status")
    val status: String,
    @SerializedName("Error") val error: String,
): Serializable
