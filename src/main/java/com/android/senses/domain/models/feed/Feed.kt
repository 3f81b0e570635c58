/*
 * Wraps a named feed and its list of Senses items as Gson reads them.
 */
package com.android.senses.domain.models.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so JSON that lacks any of these keys still parses, and callers must
 * null-check sensesList before use.
 */
data class Feed(
    @SerializedName("FeedName") val feedName: String?,
    @SerializedName("RecommendationFeed") val recommendationFeed: Long?,
    @SerializedName("Senses") val sensesList: List<Senses>?,
    @SerializedName("PersonalFeed") val personalFeed: Int?,
): Serializable
