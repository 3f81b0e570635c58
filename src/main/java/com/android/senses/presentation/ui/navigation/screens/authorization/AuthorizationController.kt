/*
 * Runs the authorization flow on its own navigation controller, separate from the outer one. It
 * hands both controllers and the view model to AuthorizationGraph.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.presentation.viewmodel.AuthViewModel

/**
 * The view model defaults to a Hilt-provided instance, so the main graph passes only the outer
 * controller.
 */
@Composable
fun AuthorizationController(
    navHostControllerOuter: NavHostController,
    authViewModel: AuthViewModel = hiltViewModel()
) {
    // Отдельный NavController для вложенного графа авторизации
    val navController = rememberNavController()

    AuthorizationGraph(
        navController = navController,
        navHostControllerOuter = navHostControllerOuter,
        authViewModel = authViewModel
    )
}
