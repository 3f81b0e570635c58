/*
 * Runs the authorization flow as a nested navigation graph with four routes, starting at the
 * greeting screen. The email, password and name are held in state remembered here, so they outlive
 * each route and are shared by the login and registration screens. Each confirm callback writes to
 * this local state and to authViewModel. On success, the password screen moves on through the
 * outer controller.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.presentation.viewmodel.AuthViewModel

@Composable
fun AuthorizationGraph(
    navController: NavHostController,
    navHostControllerOuter: NavHostController,
    authViewModel: AuthViewModel
) {
    // These values last only while AuthorizationGraph stays in composition. emailState is what the
    // password screen later shows as its email.
    val emailState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    val nameState = remember { mutableStateOf("") }

    // Routes are plain strings. startDestination and every navigate call must match a route
    // declared below exactly.
    NavHost(
        navController = navController,
        startDestination = "Greeting screen"
    ) {
        composable(
            route = "Greeting screen"
        ) {
            // The local state is set before postValue, so the next screen can read the email at
            // once.
            AuthorizationGreetingsScreen(
                confirmEmail = {
                    emailState.value = it
                    authViewModel.email.postValue(it)
                    // The answer arrives in statusEmail, which the screen turns into navigation.
                    authViewModel.checkEmail(it)
                },
                navHostController = navController,
                viewModel = authViewModel
            )
        }
        composable(
            route = "Enter password screen"
        ) {
            // Here email and password also go to authViewModel through postValue, which applies
            // them asynchronously.
            AuthorizationEnterPasswordScreen(
                email = emailState.value,
                confirmEmail = {
                    emailState.value = it
                    authViewModel.email.postValue(it)
                },
                confirmPassword = {
                    passwordState.value = it
                    authViewModel.setPassword(it)
                },
                onScreenChange = { route ->
                    navHostControllerOuter.navigate(route) {
                        // inclusive = true also removes "Authorization_screen" itself from the
                        // outer back stack. Back from the new route then leaves the app instead of
                        // reopening authorization.
                        popUpTo("Authorization_screen") {
                            inclusive = true
                        }
                    }
                },
                authViewModel = authViewModel
            )
        }

        composable(
            route = "Register and enter your name screen"
        ) {
           // The MutableState objects themselves are passed, so the registration screens read and
           // write the same email and name.
           authorizationRegisterNameContent(
                authViewModel = authViewModel,
                emailState = emailState,
                nameState = nameState,
                navController = navController
            )
        }
        composable(
            route = "Register and enter password screen"
        ) {
            authorizationRegisterPasswordContent(
                authViewModel = authViewModel,
                emailState = emailState,
                passwordState = passwordState,
                navHostControllerOuter = navHostControllerOuter
            )
        }
    }



}
