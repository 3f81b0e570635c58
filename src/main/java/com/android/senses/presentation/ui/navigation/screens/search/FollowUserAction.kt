/*
 * Adapts ProfileViewModel.follow to a plain (Int) -> Unit callback, passing each user id along
 * with the flag false.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import com.android.senses.presentation.viewmodel.ProfileViewModel

internal class FollowUserAction(private val profileViewModel: ProfileViewModel) : (Int) -> Unit {
    override fun invoke(userId: Int) =
        profileViewModel.follow(userId, false)
}
