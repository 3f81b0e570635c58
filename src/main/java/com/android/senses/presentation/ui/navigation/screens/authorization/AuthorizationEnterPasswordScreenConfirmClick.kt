/*
 * Handles a tap on the password screen's confirm button. Because it implements () -> Unit, an
 * instance can be passed straight to a clickable modifier as its onClick.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.android.senses.presentation.viewmodel.AuthViewModel

// Passes the entered credentials on only when the email looks valid
class AuthorizationEnterPasswordScreenConfirmClick(
    private val confirmEmail: (String) -> Unit,
    private val confirmPassword: (String) -> Unit,
    private val authViewModel: AuthViewModel,
    private val context: Context,
    private val email: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // Both fields are read at tap time, not at construction, because email and password are
        // shared state holders, so the latest typed text is used.
        if (isEmailValid(email.value.text)) {
            confirmEmail(email.value.text)
            confirmPassword(password.value.text)
            authViewModel.checkAuthenticationStatusUser(
                email.value.text,
                password.value.text)
        } else {
            // When the email is rejected, nothing is passed on and only a short toast appears.
            Toast.makeText(context, "Not correct email", Toast.LENGTH_SHORT).show()
        }
    }
}
