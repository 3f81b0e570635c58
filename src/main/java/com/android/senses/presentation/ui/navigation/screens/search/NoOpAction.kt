/*
 * A shared () -> Unit callback whose invocation does nothing and returns Unit.
 */
package com.android.senses.presentation.ui.navigation.screens.search

internal object NoOpAction : () -> Unit{
    override fun invoke() = Unit
}
