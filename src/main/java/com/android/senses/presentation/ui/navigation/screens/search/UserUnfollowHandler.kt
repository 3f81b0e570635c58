package com.android.senses.presentation.ui.navigation.screens.search

import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * Unfollows the user with the given id, always with isRefreshFollowingsNeed = false.
 */
internal class UserUnfollowHandler(
    private val profileViewModel: ProfileViewModel
): (Int) -> Unit{
    override fun invoke(id: Int) {
        profileViewModel.unfollow(
            userID = id,
            isRefreshFollowingsNeed = false
        )
    }
}
