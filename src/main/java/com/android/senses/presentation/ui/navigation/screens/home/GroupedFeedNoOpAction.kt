/*
 * A shared no-argument action whose invocation has no effect.
 */
package com.android.senses.presentation.ui.navigation.screens.home

internal object GroupedFeedNoOpAction : () -> Unit {

    override fun invoke() {}

}
