/*
 * Wraps a list of senses from Gson-parsed JSON with the LastSenseID, LastScore and LastID values
 * sent alongside it.
 */
package com.android.senses.domain.models.feed

import com.google.gson.annotations.SerializedName

/**
 * Unlike Senses, this is not Serializable.
 */
data class SensesListObject(
    @SerializedName("Senses") val senses : List<Senses>,
    @SerializedName("LastSenseID")  val lastSenseID :Int,
    @SerializedName("LastScore") val lastScore : Double,
    @SerializedName("LastID") val lastID :Long,
)
