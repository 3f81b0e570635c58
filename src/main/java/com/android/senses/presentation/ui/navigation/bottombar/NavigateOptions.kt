package com.android.senses.presentation.ui.navigation.bottombar

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class NavigateOptions(
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.run {
            // Pop back to the start destination, keeping the popped state for later restore.
            navController.graph.startDestinationRoute?.let { popUpTo(it) { saveState = true } }
            // Reselecting the current destination reuses it instead of pushing a duplicate.
            launchSingleTop = true
            restoreState = true
        }
    }
}
