/*
 * Adapts a ProfileViewModel into an (Int) -> Unit callback that forwards each received id to
 * addIdToList.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import com.android.senses.presentation.viewmodel.ProfileViewModel

internal class NavigationGraphProfileAddIdLambda(private val profileViewModel: ProfileViewModel) : (Int) -> Unit {
    override fun invoke(id: Int) {
        profileViewModel.addIdToList(id)
    }

}
