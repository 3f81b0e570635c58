/*
 * A stateless callback whose call has no effect and simply returns Unit.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
