/*
 * Click handler for the profile's main action button: when isHostUser is false it navigates to the
 * settings route, and when true it follows or unfollows the shown user and then flips the local
 * followed flag.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.viewmodel.ProfileViewModel

internal class ProfileFollowToggle(
    private val isHostUser: Boolean,
    private val navHostController: NavHostController,
    private val profileViewModel: ProfileViewModel,
    private val user: UserData?,
    private val isFollowedByMe: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!isHostUser) {
            navHostController.navigate("Settings_screen")
        } else {
            if (!isFollowedByMe.value) {
                // The user must be non-null on this branch, since a null user throws
                // NullPointerException here.
                profileViewModel.follow(userID = user!!.id, isRefreshFollowingsNeed = false)
            } else {
                profileViewModel.unfollow(userID = user!!.id, isRefreshFollowingsNeed = false)
            }
            isFollowedByMe.value = !isFollowedByMe.value
        }
    }
}
