/*
 * Supplies the bodies of the settings graph's destinations in the shape a Navigation Compose
 * destination takes: a composable extension on AnimatedContentScope that receives the back-stack
 * entry. Each body composes exactly one screen, and the object keeps a single instance of each
 * lambda for the graph to reuse.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Destination contents of the settings navigation graph.
internal object SettingsGraphContents {

    /**
     * The NavBackStackEntry argument is ignored. Cache, Sessions and Password are called with no
     * arguments, so nothing from the route reaches them.
     */
    val cacheContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Cache()
    }

    /**
     * Composes Sessions inside the destination's animated content scope.
     */
    val sessionsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Sessions()
    }

    /**
     * Composes Password; like the others, it ignores both the scope and the entry.
     */
    val passwordContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Password()
    }
}
