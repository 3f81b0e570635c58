/*
 * Carries a user's following and follower counts, plus an optional flag for whether the current
 * user follows them.
 */
package com.android.senses.domain.models.userdata.info.additional

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isFollowedByMe alone is a mutable, nullable var defaulting to null, so it can be changed after
 * creation.
 */
data class SubscribeCount(
    @SerializedName("IsFollowedByMe")
    var isFollowedByMe: Boolean? = null,
    @SerializedName("Following")
    val following: Int,
    @SerializedName("Followers")
    val followers: Int,
) : Serializable
