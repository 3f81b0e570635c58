/*
 * Text field change callback that stores each new TextFieldValue, including its selection and
 * composition, in the shared search state.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class SearchTextListener(
    searchText: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    private val searchTextDelegate = searchText
    override fun invoke(newText: TextFieldValue) {
        searchTextDelegate.value = newText
    }
}
