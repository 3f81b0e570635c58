package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Destination contents of the settings navigation graph.
internal object ComposableSingletonsSettingsGraph {

    /**
     * The NavBackStackEntry argument is ignored. Cache, Sessions and Password are called with no
     * arguments, so nothing from the route reaches them.
     */
    val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Cache()
    }

    val lambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Sessions()
    }

    val lambda3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Password()
    }
}
