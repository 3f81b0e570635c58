/*
 * Builds the settings section's nested navigation, where one NavHost on the inner controller maps
 * string routes to settings screens and starts at "Settings". The user is observed here and passed
 * down to the main screen. Only Settings and Refuse also receive the outer controller.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

@Composable
fun SettingsGraph(
    profileViewModel: ProfileViewModel,
    settingsViewModel: SettingsViewModel,
    themeViewModel: ThemeViewModel,
    navHostController: NavHostController,
    navHostControllerOuter: NavHostController
) {
    // observeAsState gives null until the LiveData first emits, so Settings must handle a null
    // user.
    val user by profileViewModel.user.observeAsState()
    NavHost(navController = navHostController, startDestination = "Settings") {
        composable("Settings") {
            Settings(
                user,
                navHostController,
                settingsViewModel,
                navHostControllerOuter,
                profileViewModel
            )
        }
        // Routes are plain strings, so navigate calls must use exactly these spellings, matching
        // case.
        composable(route = "Cache") {
            Cache()
        }
        composable(route = "Theme") {
            Theme(themeViewModel)
        }
        composable(route = "Sessions") {
            Sessions()
        }
        composable(route = "Change_password") {
            Password()
        }
        composable(route = "Refuse") {
            Refuse(settingsViewModel, navHostControllerOuter)
        }
        composable(route = "Pick_image") {
            // The picker's callback asks the profile view model to load user data again.
            ImagePicker {
                profileViewModel.getUserData()
            }
        }
    }
}
