/*
 * Connects the two registration screens to shared state and navigation. Each field confirmation
 * writes to a MutableState owned by the caller and to AuthViewModel. The name screen moves within
 * navController, while the password screen leaves through the outer controller.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.android.senses.presentation.viewmodel.AuthViewModel

/**
 * "Register and enter your name screen": the email and the name go to the shared states and to
 * authViewModel, whose name registrationUser sends later.
 */
@Composable
fun authorizationRegisterNameContent(
    authViewModel: AuthViewModel,
    emailState: MutableState<String>,
    nameState: MutableState<String>,
    navController: NavHostController
) {
    // postValue delivers the email and name on a later main-thread pass, so readers of
    // authViewModel see them slightly after the MutableStates change.
    RegisterEnterYourNameScreen(
        email = emailState.value,
        confirmEmail = {
            emailState.value = it
            authViewModel.email.postValue(it)
        },
        confirmName = {
            nameState.value = it
            authViewModel.name.postValue(it)
        },
        onScreenChange = { route -> navController.navigate(route) },
        authViewModel = authViewModel
    )
}

/**
 * "Register and enter password screen": on success registrationUser sets canToNavigate and the
 * outer graph opens "Main_screen" without the authorization flow behind it.
 */
@Composable
fun authorizationRegisterPasswordContent(
    authViewModel: AuthViewModel,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    navHostControllerOuter: NavHostController
) {
    RegisterPassword(
        email = emailState.value,
        confirmEmail = {
            emailState.value = it
            // Set at once (on the main thread), because registrationUser reads it right after.
            authViewModel.email.value = it
        },
        confirmPass = {
            passwordState.value = it
            authViewModel.setPassword(it)
        },
        onScreenChange = { route ->
            navHostControllerOuter.navigate(route) {
                // inclusive also removes the Authorization_screen entry itself, so Back from the
                // new route does not return to any authorization screen.
                popUpTo("Authorization_screen") {
                    inclusive = true
                }
            }
        },
        authViewModel = authViewModel
    )
}
