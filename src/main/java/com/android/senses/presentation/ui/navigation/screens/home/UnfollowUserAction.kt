/*
 * Forwards each user id unchanged to the clickUnfollow function given at construction.
 */
package com.android.senses.presentation.ui.navigation.screens.home

internal class UnfollowUserAction(
    private val clickUnfollow: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(userId: Int) {
        clickUnfollow(userId)
    }
}
