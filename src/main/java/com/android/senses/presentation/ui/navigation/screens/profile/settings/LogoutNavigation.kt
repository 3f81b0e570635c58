/*
 * Acts as a no-argument callback: it calls logout only when a user is present, but it navigates to
 * the authorization route in every case.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.viewmodel.SettingsViewModel

class LogoutNavigation(
    private val user: UserData?,
    private val settingsViewModel: SettingsViewModel,
    private val navHostController: NavHostController
) : ()-> Unit {
    override fun invoke() {
        if(user != null) settingsViewModel.logout()
        navHostController.navigate("Authorization_screen"){
            // Popping Main_screen with inclusive set removes it and everything above it, so Back
            // does not return there.
            popUpTo("Main_screen") {inclusive = true}
        }
    }
}
