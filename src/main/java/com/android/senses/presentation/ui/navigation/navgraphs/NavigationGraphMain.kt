/*
 * Builds the top-level navigation host and starts on the main screen or the authorization flow
 * depending on isAuth. The same outer controller is passed into both destinations, so each nested
 * flow can still navigate at the top level.
 */
package com.android.senses.presentation.ui.navigation.navgraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.presentation.ui.navigation.screens.authorization.AuthorizationController
import com.android.senses.presentation.viewmodel.ThemeViewModel

@Composable
fun NavigationGraphMain(
    navHostController: NavHostController,
    isAuth: Boolean,
    themeViewModel: ThemeViewModel
) {

    // These two route strings must match the routes declared below exactly.
    val startDestination = if (isAuth) "Main_screen" else "Authorization_screen"

    NavHost(
        navController = navHostController,
        startDestination = startDestination
    ) {

        composable(route = "Main_screen") {
            NavigationControllerInner(
                navHostControllerOuter = navHostController,
                themeViewModel = themeViewModel
            )
        }

        composable(route = "Authorization_screen") {
            AuthorizationController(
                navHostControllerOuter = navHostController
            )
        }
    }
}
