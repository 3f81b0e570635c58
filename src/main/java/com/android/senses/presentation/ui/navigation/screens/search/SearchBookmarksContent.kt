/*
 * Renders the bookmarks screen as a navigation destination, using view models and a controller
 * that are fixed at construction.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * invoke takes the two values a navigation destination's content receives but passes neither on,
 * so Bookmarks gets only the constructor arguments.
 */
class SearchBookmarksContent(
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
    private val profileViewModel: ProfileViewModel
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        Bookmarks(searchViewModel, navHostController, profileViewModel)
    }
}
