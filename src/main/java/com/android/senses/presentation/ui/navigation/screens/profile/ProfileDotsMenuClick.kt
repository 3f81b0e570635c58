/*
 * Click handler for the profile's dots button: for the host user it toggles the dots menu and
 * closes the report menu; otherwise it shares the username through the supplied callback.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.userdata.info.UserData

internal class ProfileDotsMenuClick(
    private val isHostUser: Boolean,
    private val share: (String) -> Unit,
    private val user: UserData?,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isHostUser) {
            isDotsMenuVisible.value = !isDotsMenuVisible.value
            // The report menu is closed whichever way the dots menu was toggled.
            if (isReportMenuVisible.value) {
                isReportMenuVisible.value = false
            }
        } else {
            // A null user shares an empty string.
            share(user?.username ?: "")
        }
    }
}
