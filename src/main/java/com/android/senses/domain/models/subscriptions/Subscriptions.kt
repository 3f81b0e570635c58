/*
 * Wraps the single IsFollowedByMe flag nested under a user's Subscriptions key.
 */
package com.android.senses.domain.models.subscriptions

import com.google.gson.annotations.SerializedName

data class Subscriptions(
        @SerializedName("IsFollowedByMe") val isFollowedByMe: Boolean
)
