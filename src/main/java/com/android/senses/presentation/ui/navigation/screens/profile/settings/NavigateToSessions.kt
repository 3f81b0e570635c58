/*
 * Navigates the given controller to the "Sessions" route each time it is called, for use as a
 * click callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class NavigateToSessions(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() = navHostController.navigate("Sessions")
}
