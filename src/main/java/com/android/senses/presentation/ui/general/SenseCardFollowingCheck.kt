/*
 * Marks the sense as followed when any entry in the followings list has the author's id; it only
 * ever sets true and never resets the flag to false.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser

internal fun checkFollowingByMe(
    followingsList: List<SubscriptUser>,
    senses: Senses,
    isFollowingByMe: MutableState<Boolean>,
) {
    followingsList.forEach {
        if (it.userId == senses.author.id) {
            isFollowingByMe.value = true
        }
    }
}
