/*
 * Click handler for the password change form that reads the three fields through the oldPassValue,
 * newPassValue and confirmPassValue helpers. It calls ChangePasswordViewModel.changePassword with
 * the old and new text only when a local check passes.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.android.senses.presentation.viewmodel.ChangePasswordViewModel

internal class ChangePasswordOnClick(
    private val changePasswordViewModel: ChangePasswordViewModel,
    private val oldPassState: MutableState<TextFieldValue>,
    private val newPassState: MutableState<TextFieldValue>,
    private val confirmPassState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the old or new password is empty or the confirmation differs. For
        // example, new "abc1" with confirmation "abc2" sends no request and shows no feedback.
        if (oldPassValue(oldPassState).text.isNotEmpty()
            && newPassValue(newPassState).text.isNotEmpty()
            && newPassValue(newPassState).text == confirmPassValue(confirmPassState).text
        ) {
            changePasswordViewModel.changePassword(
                oldPassValue(oldPassState).text,
                newPassValue(newPassState).text
            )
        }
    }
}
