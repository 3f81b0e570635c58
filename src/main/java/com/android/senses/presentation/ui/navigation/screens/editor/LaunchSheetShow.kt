/*
 * Callable that opens a modal bottom sheet. show() suspends while the sheet animates, so it is
 * launched in the given scope and the caller returns immediately.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchSheetShow(
    private val coroutineScope: CoroutineScope,
    private val sheetStateSettings: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() { coroutineScope.launch { sheetStateSettings.show() } }
}
