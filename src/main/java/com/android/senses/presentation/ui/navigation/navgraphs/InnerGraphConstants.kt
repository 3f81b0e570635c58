/*
 * Groups five compile-time string constants, one per screen name, so every caller shares a single
 * spelling.
 */
package com.android.senses.presentation.ui.navigation.navgraphs

object InnerGraphConstants {
    const val HOME_SCREEN = "Home_screen"
    const val NOTIFICATIONS_SCREEN = "Notifications_screen"
    const val PROFILE_SCREEN = "Profile_screen"
    const val ADD_SENSE_SCREEN = "Add_sense_screen"
    const val SEARCH_SCREEN = "Search_screen"
}
