package com.android.senses.presentation.ui.navigation.screens.search

/**
 * Each value must stay distinct to tell search screens apart by string.
 */
object SearchGraph {
    const val SEARCH_HOST_SCREEN = "Search_host_screen"
    const val SEARCH_MAIN_SCREEN = "Main_search"
    const val SEARCH_FEED_SCREEN = "Search_feed"
    const val SEARCH_BOOKMARKS_SCREEN = "Search_bookmarks_screen"
}
