/*
 * Wraps the followers click callback as a function object, forwarding each call unchanged.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

private class ProfileFollowersClickAction(
    private val onFollowersClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFollowersClick()
    }
}
