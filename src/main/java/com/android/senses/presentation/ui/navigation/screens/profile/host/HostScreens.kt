/*
 * Route names for the host profile's nested screens; HostScreen navigates to three of them.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

object HostScreens {
    const val HOST_SCREEN_MAIN = "Host_screen_main"
    const val HOST_FOLLOWERS_SCREEN = "Followers_host_screen"
    const val HOST_FOLLOWINGS_SCREEN = "Followings_host_screen"
    const val HOST_FEED_SCREEN = "Host_feed_screen"
}
