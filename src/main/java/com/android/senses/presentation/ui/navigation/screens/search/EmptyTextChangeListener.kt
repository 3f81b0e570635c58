/*
 * A shared no-op text-change callback that ignores every string passed to it.
 */
package com.android.senses.presentation.ui.navigation.screens.search

internal object EmptyTextChangeListener : (String) -> Unit {
    override fun invoke(string: String) {}

}
