package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.navigation.NavHostController

class RefuseNavigation(
    private val navHostController: NavHostController
) : ()-> Unit {
    override fun invoke() {
        // Main_screen lives in the outer controller, not in this settings one; the Refuse screen
        // leaves it with the outer controller once the account is deleted.
        navHostController.navigate("Refuse")
    }
}
