/*
 * Works as an (Int, Senses) function: it calls the follow callback with the user id, then hands
 * the sense to the view model's changeSenseInfo.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.FeedViewModel

class ClickFollowSense(
    val clickFollow: (Int) -> Unit,
    val feedViewModel: FeedViewModel): (Int, Senses) -> Unit {

    override fun invoke(userID: Int, sense: Senses) {
        clickFollow(userID)
        feedViewModel.changeSenseInfo(sense)
    }
}
