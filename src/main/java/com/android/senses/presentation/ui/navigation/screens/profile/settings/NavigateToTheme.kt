/*
 * Navigates the given controller to the "Theme" route each time it is called, for use as a click
 * callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class NavigateToTheme(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() = navHostController.navigate("Theme")
}
