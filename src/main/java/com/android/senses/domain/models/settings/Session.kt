package com.android.senses.domain.models.settings

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson fills these from capitalized keys; LastActive stays an unparsed string. Serializable so the
 * sessions screen can copy a session as JSON.
 */
@Serializable
data class Session(
        @SerializedName("DeviceID") val deviceID: String,
        @SerializedName("DeviceName") val deviceName: String,
        @SerializedName("LastActive") val lastActive: String,
        @SerializedName("IpAddress") val ip: String,
        @SerializedName("DeviceModel") val deviceModel: String
)
