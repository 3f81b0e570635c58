/*
 * String constants naming the home main screen and its host, fixed at compile time so they can be
 * used wherever a constant is required.
 */
package com.android.senses.presentation.ui.navigation.screens.home

object HomeScreens {
    const val HOME_MAIN = "Home_main_screen"
    const val HOME_HOST = "Home_host"
}
