/*
 * Singleton click callback whose invoke does nothing.
 */
package com.android.senses.presentation.ui.navigation.screens.home

internal object GroupedFeedEmptyClick : () -> Unit {
    override fun invoke() {
        Unit
    }
}
