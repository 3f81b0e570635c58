/*
 * Shows the followers list from the profile view model with ListOfUsers, sending profile opens to
 * the host screen and follow or unfollow taps back to the view model.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.general.ListOfUsers
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun FollowersScreen(
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    clickToProfile: (Int) -> Unit
) {
    // Starts as an empty list until the LiveData emits, then recomposes on each new value.
    val list by profileViewModel.followers.observeAsState(listOf())

    // Opening a profile passes the Int to clickToProfile before navigating, and follow and
    // unfollow pass true where the followings screen passes false.
    ListOfUsers(
        list = list,
        true,
        openProfile = {
            clickToProfile(it)
            navHostController.navigate("Host_screen")
        },
        clickFollow = { profileViewModel.follow(it, true) },
        clickUnfollow = { profileViewModel.unfollow(it, true) },
    )
}
