/*
 * Always composes the main navigation graph, then overlays a splash spinner while loading: three
 * seconds after launch the spinner receives a stop signal, and one second later the loading state
 * clears so the spinner leaves the composition.
 */
package com.android.senses.presentation.ui.navigation.navgraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.rememberNavController

import com.android.senses.presentation.ui.general.SplashSpinner
import com.android.senses.presentation.viewmodel.ThemeViewModel

import kotlinx.coroutines.delay

@Composable
fun NavigationControllerMain(isAuth: Boolean, themeViewModel: ThemeViewModel) {
    // Remembered so recompositions keep the same controller and its back stack.
    val navController = rememberNavController()
    NavigationGraphMain(
        navHostController = navController,
        isAuth = isAuth,
        themeViewModel = themeViewModel
    )
    // Remembered state, so clearing it triggers the recomposition that drops the spinner.
    var isLoading by remember { mutableStateOf(true) }
    var showSpinner = true
    var needToStop by remember { mutableStateOf(false) }

    if (isLoading && showSpinner) {
        SplashSpinner(needToStop)
    }

    // Show the spinner for a while, signal it to stop, then hide it
    LaunchedEffect(isLoading) {
        // Timeline: stop signal at 3000 ms, spinner hidden at 3000 + 1000 = 4000 ms.
        delay(3000)
        needToStop = true
        delay(1000)
        isLoading = false
        showSpinner = false
    }
}
