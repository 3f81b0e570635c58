/*
 * Forwards each user id unchanged to the clickFollow function given at construction.
 */
package com.android.senses.presentation.ui.navigation.screens.home

internal class FollowUserAction(
    private val clickFollow: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(userId: Int) {
        clickFollow(userId)
    }
}
