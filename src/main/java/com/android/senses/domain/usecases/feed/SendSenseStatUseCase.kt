/*
 * Forwards a sense ID, totalTime, clicks and six Int counters by name to the feed repository's
 * sendSenseStat and returns nothing.
 */
package com.android.senses.domain.usecases.feed

import com.android.senses.domain.repository.FeedRepository
import javax.inject.Inject

class SendSenseStatUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) {
    /**
     * The six counters default to 0, so callers pass only the ones that apply.
     */
    suspend fun execute(
        senseID: Int,
        totalTime: Double,
        clicks: Double,
        bookmark: Int = 0,
        like: Int = 0,
        share: Int = 0,
        showText: Int = 0,
        showComments: Int = 0,
        openProfile: Int = 0
    ) {
        // Named arguments keep the six same-typed Int counters from being swapped.
        feedRepository.sendSenseStat(
            senseID = senseID,
            totalTime = totalTime,
            clicks = clicks,
            bookmark = bookmark,
            like = like,
            share = share,
            showText = showText,
            showComments = showComments,
            openProfile = openProfile
        )
    }
}
