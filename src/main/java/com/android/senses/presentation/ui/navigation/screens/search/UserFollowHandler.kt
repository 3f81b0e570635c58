package com.android.senses.presentation.ui.navigation.screens.search

import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * Follows the user with the given id, always with isRefreshFollowingsNeed = false.
 */
internal class UserFollowHandler(
    private val profileViewModel: ProfileViewModel
): (Int) -> Unit {
    override fun invoke(id: Int) {
        profileViewModel.follow(
            userID = id,
            isRefreshFollowingsNeed = false
        )
    }
}
