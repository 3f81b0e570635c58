/*
 * Holds one user record that Gson fills from capitalized JSON keys, with follow state split
 * between a nested Subscriptions object and a flat IsFollower flag.
 */
package com.android.senses.domain.models.subscriptions

import com.google.gson.annotations.SerializedName

/**
 * Avatar and AvatarURL are read into separate strings, and Gender, BodyType, Size and Type stay
 * raw integers.
 */
data class SubscriptUser(
        @SerializedName("ID") val userId: Int,
        @SerializedName("Name") val name: String,
        @SerializedName("Username") val userName: String,
        @SerializedName("Avatar") val avatarUrl: String,
        @SerializedName("Height") val height: Int,
        @SerializedName("Gender") val gender: Int,
        @SerializedName("BodyType") val bodyType: Int,
        @SerializedName("Size") val size: Int,
        @SerializedName("Subscriptions") val subscriptions: Subscriptions,
        @SerializedName("Type") val type: Int,
        @SerializedName("AvatarURL") val avatar: String,
        @SerializedName("IsFollower") val isFollower: Boolean
)
