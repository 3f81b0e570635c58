/*
 * String constants naming the events screens and their host, fixed at compile time so they can be
 * used wherever a constant is required.
 */
package com.android.senses.presentation.ui.navigation.screens.events

object eventsScreens {
    const val EVENTS_MAIN = "Events_main"
    const val EVENTS_FEED = "Events_feed"
    const val EVENTS_HOST = "Events_host"
}
