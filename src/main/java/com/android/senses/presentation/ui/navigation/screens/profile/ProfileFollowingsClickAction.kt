/*
 * Wraps the followings click callback as a function object, forwarding each call unchanged.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

private class ProfileFollowingsClickAction(
    private val onFollowingsClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFollowingsClick()
    }
}
