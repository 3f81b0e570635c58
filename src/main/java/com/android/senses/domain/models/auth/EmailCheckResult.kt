/*
 * Gson model holding the reply's "Found" field as a String.
 */
package com.android.senses.domain.models.auth

import com.google.gson.annotations.SerializedName

data class EmailCheckResult(
    @SerializedName("Found")
    val found: String
)
