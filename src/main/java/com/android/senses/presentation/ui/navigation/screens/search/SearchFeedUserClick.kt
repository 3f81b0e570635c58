/*
 * Routes a tap on a user in the search feed: another user's id is queued and shown in the search
 * host, while the profile view model's own user opens the profile screen through the outer
 * controller.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.navigation.NavHostController
import com.android.senses.presentation.viewmodel.ProfileViewModel

internal class SearchFeedUserClick(
    private val profileViewModel: ProfileViewModel,
    private val navHostController: NavHostController,
    private val navHostControllerOuter: NavHostController
) : (Int) -> Unit {
    override fun invoke(userId: Int) {
        val user = profileViewModel.user.value
        // With no user loaded yet, every tap takes the search-host route.
        if (user == null || userId != user.id) {
            profileViewModel.addIdToList(userId)
            navHostController.navigate("Search_host_screen")
        } else {
            navHostControllerOuter.navigate("Profile_screen")
        }
    }
}
