/*
 * Supplies a comment action that does nothing when it is invoked.
 */
package com.android.senses.presentation.ui.navigation.screens.home

internal object NoOpCommentAction : () -> Unit {

    override fun invoke() = Unit
}
