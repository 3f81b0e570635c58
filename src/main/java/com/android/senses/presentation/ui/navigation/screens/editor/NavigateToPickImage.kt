/*
 * Callable that navigates to the route "Pick_image", which must match a destination in the
 * controller's graph.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.navigation.NavHostController

internal class NavigateToPickImage(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() { navHostController.navigate("Pick_image") }
}
