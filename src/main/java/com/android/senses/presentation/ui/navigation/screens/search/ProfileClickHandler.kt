/*
 * Wraps a profile-click lambda as an (Int) -> Unit object that forwards each user id unchanged.
 */
package com.android.senses.presentation.ui.navigation.screens.search

internal class ProfileClickHandler(private val clickToProfile: (userId: Int) -> Unit) :
    (Int) -> Unit {
    override fun invoke(userId: Int) {
        clickToProfile.invoke(userId)
    }
}
