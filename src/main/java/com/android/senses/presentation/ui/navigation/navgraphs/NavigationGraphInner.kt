/*
 * Hosts the inner screens (home, search, events, profile and editor) on one navigation controller,
 * and gives each the shared profile view model and the bottom bar callback. The four tab screens
 * make the bar visible after composing their content, while the editor route hides it first.
 */
package com.android.senses.presentation.ui.navigation.navgraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.presentation.ui.navigation.screens.editor.EditorController
import com.android.senses.presentation.ui.navigation.screens.events.EventsController
import com.android.senses.presentation.ui.navigation.screens.home.HomeController
import com.android.senses.presentation.ui.navigation.screens.profile.ProfileController
import com.android.senses.presentation.ui.navigation.screens.search.SearchController
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

@Composable
fun NavigationGraphInner(
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    themeViewModel: ThemeViewModel,
    navHostControllerMain: NavHostController
) {
    // Starting at "Home_screen" means the first composition shows home with the bar visible.
    NavHost(
        navController = navHostController,
        startDestination = "Home_screen",
    ) {
        composable(route = "Home_screen") {
            HomeController(hideOrShowBottomBar,profileViewModel,navHostController)
            // This runs on every recomposition of the destination, so it sets the bar back to
            // visible even if HomeController changed it through the same callback.
            hideOrShowBottomBar.invoke(true)
        }

        composable(
            route = "Search_screen"
        ) {
            // The inner controller is passed here under the parameter name navHostControllerOuter.
            SearchController(hideOrShowBottomBar,profileViewModel, navHostControllerOuter = navHostController)
            hideOrShowBottomBar.invoke(true)
        }

        composable(
            route = "Notifications_screen"
        ) {
            EventsController(hideOrShowBottomBar, profileViewModel, navHostController)
            hideOrShowBottomBar.invoke(true)
        }

        composable(
            route = "Profile_screen"
        ) {
            // Profile is the only destination that also gets the theme view model and the main
            // controller.
            ProfileController(hideOrShowBottomBar,profileViewModel, navHostController, themeViewModel = themeViewModel, navHostControllerMain)
            hideOrShowBottomBar.invoke(true)
        }

        //Hide nav on editor screen
        composable(
            route = "Add_sense_screen"
        ) {
            //Hide bottom bar
            hideOrShowBottomBar.invoke(false)
            //Show editor screen
            EditorController(hideOrShowBottomBar,navHostController, profileViewModel)
        }
    }
}
