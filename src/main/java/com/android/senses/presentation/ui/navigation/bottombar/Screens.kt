/*
 * Fixed set of bottom-bar entries, each a singleton BottomNavigationItem holding a title string,
 * two icon drawables and a route string. Because the base class is sealed, these nested objects
 * must stay in its package and module.
 */
package com.android.senses.presentation.ui.navigation.bottombar

import com.android.senses.R

class Screens {
    object Home :
        BottomNavigationItem(
            R.string.home_navigation_title,
            R.drawable.home_icon,
            R.drawable.home_fill,
            "Home_screen"
        )

    object Profile :
        BottomNavigationItem(
            R.string.profile_navigation_title,
            R.drawable.person,
            R.drawable.person_fill,
            "Profile_screen"
        )

    /**
     * Both icon arguments are the same drawable, so iconId and iconFilledId are equal for this
     * entry.
     */
    object Search :
        BottomNavigationItem(
            R.string.search_navigation_title,
            R.drawable.magnifyingglass,
            R.drawable.magnifyingglass,
            "Search_screen"
        )

    object Notifications :
        BottomNavigationItem(
            R.string.events_navigation_title,
            R.drawable.bell,
            R.drawable.bell_fill,
            "Notifications_screen"
        )
}
