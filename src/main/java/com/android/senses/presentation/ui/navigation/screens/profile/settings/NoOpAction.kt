/*
 * Returns Unit and does nothing, which fills a callback slot with no action.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
