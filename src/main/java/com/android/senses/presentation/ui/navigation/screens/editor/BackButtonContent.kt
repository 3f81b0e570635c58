/*
 * Wraps the back arrow in an IconButton whose click runs OnBackPressedAction with the given
 * context; fileList is passed through only to pick the arrow's tint.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.android.senses.presentation.models.editor.Resource

@Composable
internal fun BackButtonContent(
    context: Context,
    fileList: MutableState<List<Resource>>
) {
    IconButton(
        onClick = OnBackPressedAction(context = context)
    ) { BackIconContent(fileList = fileList) }
}
