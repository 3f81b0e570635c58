/*
 * Builds the editor's nested graph, which opens on the main editor screen and also has an
 * image-picking screen. Both screens use the same EditorViewModel passed in from above.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.android.senses.presentation.viewmodel.EditorViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun EditorGraph(
    navHostController: NavHostController,
    navHostControllerOuter: NavHostController,
    editorViewModel: EditorViewModel,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit
) {
    NavHost(
        navController = navHostController,
        startDestination = EditorScreens.EDITOR_MAIN
    ) {
        composable(route = EditorScreens.EDITOR_MAIN) {
            // Editor gets both controllers, so it can move within this graph and also leave it
            // through the outer one.
            Editor(hideOrShowBottomBar, navHostControllerOuter, navHostController, profileViewModel, editorViewModel)
        }
        composable(route = EditorScreens.PICK_IMAGE) {
            // The file count is read from filesList when this destination composes, and a null
            // list counts as 0.
            PickFile(
                editorViewModel,
                editorViewModel.filesList.value?.size ?: 0
            )
        }
    }
}
