/*
 * Renders the host screen of the profile navigation graph by passing its stored nav controllers,
 * bottom-bar callback and view model to HostController, together with the current host id and a
 * callback that adds ids to the view model's list.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.android.senses.presentation.ui.navigation.screens.profile.host.HostController
import com.android.senses.presentation.viewmodel.ProfileViewModel

internal class NavigationGraphProfileHostContent(private val navHostController: NavHostController, private val navHostControllerOuter: NavHostController, private val hideOrShowBottomBar: (Boolean) -> Unit, private val profileViewModel: ProfileViewModel, private val userHostIdList: State<List<Int>>) {
    /**
     * userHostId is the last entry of userHostIdList, or 0 when the list is empty, so [3, 7] gives
     * 7. Reading the State value during composition makes Compose recompose this content when the
     * list changes.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The fifth parameter of HostController keeps its default value.
        HostController(navHostController, navHostControllerOuter, hideOrShowBottomBar, profileViewModel, userHostId = if (userHostIdList.value.isNotEmpty()) userHostIdList.value.last() else 0, addIdToList = NavigationGraphProfileAddIdLambda(profileViewModel))
    }

}
