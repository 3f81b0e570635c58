/*
 * Click handler that flips the local like flag, calls likeSense or dislikeSense with the sense and
 * its id, and moves the shown count by one.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import androidx.media3.common.util.Log
import com.android.senses.domain.models.feed.Senses

class LikeToggleAction(
    private val likeSense:(Senses, Int) -> Unit,
    private var senses: Senses,
    private val dislikeSense: (Senses, Int) -> Unit,
    private val hasLike: MutableState<Boolean>,
    private val likesCount: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        // The flag is flipped first, so the branch below sees the new state: going from false to
        // true counts as a like.
        hasLike.value = !hasLike.value

        if (hasLike.value) {
            likeSense(senses, senses.id)
            Log.d("mytag", senses.id.toString())
            likesCount.value = likesCount.value + 1
        } else {
            dislikeSense(senses, senses.id)
            likesCount.value = likesCount.value - 1
        }
    }
}
