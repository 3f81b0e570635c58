/*
 * Shares the profile's username through the supplied callback, sending an empty string when the
 * user is null.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import com.android.senses.domain.models.userdata.info.UserData

internal class ProfileShareUsername(
    private val share: (String) -> Unit,
    private val user: UserData?,
) : () -> Unit {
    override fun invoke() {
        share(user?.username ?: "")
    }
}
