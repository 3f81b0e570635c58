/*
 * Navigates the given controller to the "Pick_image" route on every call, so it can be passed
 * wherever a click callback is needed.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class NavigateToPickImage(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate("Pick_image")
    }
}
