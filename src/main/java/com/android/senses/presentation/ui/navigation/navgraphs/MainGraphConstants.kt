/*
 * Two compile-time string constants naming the main and authorization screens.
 */
package com.android.senses.presentation.ui.navigation.navgraphs

object MainGraphConstants {
    const val MAIN_SCREEN = "Main_screen"
    const val AUTHORIZATION_SCREEN = "Authorization_screen"
}
