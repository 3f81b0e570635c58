package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class RefuseNavigation(
    private val navHostController: NavHostController
) : ()-> Unit {
    override fun invoke() {
        // Drops Main_screen and everything above it from the back stack.
        navHostController.navigate("Refuse"){
            popUpTo("Main_screen"){inclusive = true}
        }
    }
}
