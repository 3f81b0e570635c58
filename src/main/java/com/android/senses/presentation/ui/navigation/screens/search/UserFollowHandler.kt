package com.android.senses.presentation.ui.navigation.screens.search

import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * Follows the user with the given id, always with secondList = false.
 */
internal class UserFollowHandler(
    private val profileViewModel: ProfileViewModel
): (Int) -> Unit {
    override fun invoke(id: Int) {
        profileViewModel.follow(
            followingId = id,
            secondList = false
        )
    }
}
