/*
 * Runs the editor's own nested navigation. It creates an inner controller and passes it, with the
 * app-level controller, both view models and the bottom-bar callback, to EditorGraph inside a
 * Scaffold.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.android.senses.presentation.viewmodel.EditorViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun EditorController(
    hideOrShowBottomBar: (Boolean) -> Unit,
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    editorViewModel: EditorViewModel = hiltViewModel()
) {
    // The inner controller is remembered across recompositions and kept apart from
    // navHostController, which drives the outer graph.
    val navController = rememberNavController()
    var currentDestination by remember { mutableStateOf(navController.currentDestination) }

    LaunchedEffect(navController) {
        navController.addOnDestinationChangedListener { controller, _, _ ->
            currentDestination = controller.currentDestination
        }
    }

    Scaffold() {
        // The order of arguments matters here: the inner controller fills EditorGraph's
        // navHostController parameter and the outer one fills navHostControllerOuter.
        EditorGraph(
            navController,
            navHostController,
            editorViewModel,
            profileViewModel,
            hideOrShowBottomBar
        )
    }
}
