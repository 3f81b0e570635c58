/*
 * Bottom-bar entry: string and drawable resource ids, plus a navigation route.
 */
package com.android.senses.presentation.ui.navigation.bottombar

sealed class BottomNavigationItem(
    val descriptionId: Int,
    val iconId: Int,
    val iconFilledId: Int,
    val screen: String
)
