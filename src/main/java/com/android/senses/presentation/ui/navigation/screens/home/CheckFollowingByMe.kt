/*
 * Scans the followings for the post author's id and sets a shared Compose flag on a match; nothing
 * here ever sets it back to false.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks the post's author as followed if they appear in the current user's followings. */
internal class CheckFollowingByMe(
    private val coroutineScope: CoroutineScope,
    private val followingsList: List<SubscriptUser>,
    private val senses: Senses,
    private val isFollowingByMe: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The scan runs in a new coroutine in the given scope, so invoke returns before the flag
        // is set.
        coroutineScope.launch {
            followingsList.forEach { subscriber ->
                if (subscriber.userId == senses.author.id) {
                    isFollowingByMe.value = true
                }
            }
        }
    }
}
