/*
 * Holds one user's profile as parsed from JSON by Gson, mapping capitalized keys such as "ID" and
 * "BankID" onto Kotlin properties, with follow counts nested in a SubscribeCount object.
 * Serializable lets the whole record, nested counts included, pass through Java serialization,
 * which works because SubscribeCount is Serializable too.
 */
package com.android.senses.domain.models.userdata.info

import com.android.senses.domain.models.userdata.info.additional.SubscribeCount
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a non-null val with no default, so building one in Kotlin code needs all
 * twenty-one values; equals and copy cover every field.
 */
data class UserData(

	@SerializedName("ID") val id: Int,

	@SerializedName("Email") val email: String,

	@SerializedName("Username") val username: String,

	@SerializedName("Name") val name: String,

	@SerializedName("Choiz") val choiz: Int,

	@SerializedName("Money") val money: Int,

	@SerializedName("Avatar") val avatar: String,

	@SerializedName("Verified") val verified: Boolean,

	@SerializedName("Type") val type: Int,

	@SerializedName("Height") val height: Int,

	@SerializedName("Gender") val gender: Int,

	@SerializedName("BodyType") val bodyType: Int,

	@SerializedName("Size") val size: Int,

	@SerializedName("MobilePhone") val mobilePhone: String,

	@SerializedName("BankID") val bankId: Int,

	@SerializedName("LooksCount") val looksCount: Int,

	@SerializedName("Subscriptions") val subscriptions: SubscribeCount,

	@SerializedName("Instagram") val instagram: String,

	@SerializedName("Telegram") val telegram: String,

	@SerializedName("AboutInfo") val aboutInfo: String,

	@SerializedName("EstimateGPTUsage") val estimateGptUsage: Int
) : Serializable
