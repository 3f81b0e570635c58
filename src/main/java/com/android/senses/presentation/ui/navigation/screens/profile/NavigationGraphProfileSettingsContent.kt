/*
 * Renders the settings screen of the profile navigation graph by first calling the bottom-bar
 * callback with false, then handing both view models, that same callback and the outer nav
 * controller to SettingsController.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.android.senses.presentation.ui.navigation.screens.profile.settings.SettingsController
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

internal class NavigationGraphProfileSettingsContent(private val hideOrShowBottomBar: (Boolean) -> Unit, private val profileViewModel: ProfileViewModel, private val themeViewModel: ThemeViewModel, private val navHostControllerOuter: NavHostController) {
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Runs on every composition of this content and before SettingsController is emitted, so
        // the callback receives false again each time the screen recomposes.
        hideOrShowBottomBar(false)
        // The second parameter of SettingsController keeps its default value.
        SettingsController(profileViewModel, hideOrShowBottomBar = hideOrShowBottomBar, themeViewModel = themeViewModel, navHostControllerOuter = navHostControllerOuter)
    }

}
