/*
 * Route strings naming the editor graph's two destinations.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

object EditorScreens {
    const val EDITOR_MAIN = "Editor_main"
    const val PICK_IMAGE = "Pick_image"
}
