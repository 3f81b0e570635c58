/*
 * Resets the search UI: each invocation empties the shared text field state and marks the keyboard
 * as hidden.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class ClearSearch(
    searchText: MutableState<TextFieldValue>,
    isKeyboardVisible: MutableState<Boolean>
) : () -> Unit {
    private val searchTextDelegate = searchText
    private val isKeyboardVisibleDelegate = isKeyboardVisible
    override fun invoke() {
        // A fresh value also drops the old selection.
        searchTextDelegate.value = TextFieldValue("")
        isKeyboardVisibleDelegate.value = false
    }
}
