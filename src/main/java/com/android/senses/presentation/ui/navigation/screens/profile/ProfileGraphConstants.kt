/*
 * Declares string constants, one per profile screen, each with a distinct value.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

object ProfileGraphConstants {
    /**
     * The value omits the User prefix that the constant's name carries.
     */
    const val USER_FEED_SCREEN = "Feed_screen"

    const val FOLLOWERS_SCREEN = "Followers_screen"

    const val FOLLOWINGS_SCREEN = "Followings_screen"

    const val HOST_SCREEN = "Host_screen"

    const val SETTINGS_SCREEN = "Settings_screen"
}
