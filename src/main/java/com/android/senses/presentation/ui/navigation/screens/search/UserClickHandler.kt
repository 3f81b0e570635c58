/*
 * Wraps clickToProfile as a class that forwards each user id unchanged.
 */
package com.android.senses.presentation.ui.navigation.screens.search

internal class UserClickHandler(private val clickToProfile: (Int) -> Unit): (Int) -> Unit{
    override fun invoke(id: Int) {
        clickToProfile(id)
    }
}
