/*
 * Passes only the user id to the unfollow callback; the sense argument is accepted but not passed
 * on.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses

class ClickUnfollowSense(
    val clickUnfollow: (Int) -> Unit
) : (Int, Senses) -> Unit {

    override fun invoke(userID: Int, sense: Senses) {
        clickUnfollow(userID)
    }

}
