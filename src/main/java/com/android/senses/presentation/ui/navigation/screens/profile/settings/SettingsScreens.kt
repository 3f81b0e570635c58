/*
 * Groups seven compile-time string constants, one per settings screen, whose exact spelling,
 * including case and underscores, is their whole value.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

object SettingsScreens {
    const val MAIN_SETTINGS = "Settings"
    const val CACHE_SCREEN = "Cache"
    const val SESSIONS = "Sessions"
    const val CHANGE_PASSWORD = "Change_password"
    const val PICK_IMAGE = "Pick_image"
    const val THEME = "Theme"
    const val REFUSE = "Refuse"
}
