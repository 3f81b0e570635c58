/*
 * Navigates the given controller to the "Cache" route each time it is called, for use as a click
 * callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class NavigateToCache(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() = navHostController.navigate("Cache")
}
