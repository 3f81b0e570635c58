/*
 * Navigates the given controller to the "Change_password" route each time it is called, for use as
 * a click callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class NavigateToChangePassword(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() = navHostController.navigate("Change_password")
}
