/*
 * Runs the registration submit. It drops focus and marks the keyboard hidden, then checks the
 * email, the two passwords together and the password pattern, in that order. The first check that
 * fails shows one short toast, and registration through authViewModel happens only when all three
 * pass.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

import com.android.senses.presentation.viewmodel.AuthViewModel

/**
 * Проверка email и пароля перед регистрацией
 */
internal class SubmitPasswordAction(
    private val focusManager: FocusManager,
    private val confirmEmail: (String)-> Unit,
    private val confirmPass: (String)-> Unit,
    private val authViewModel: AuthViewModel,
    private val context: Context,
    private val isKeyboardVisible: MutableState<Boolean>,
    private val email: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val doublePassword: MutableState<TextFieldValue>
) : ()-> Unit {
    override fun invoke() {
        // Focus is cleared and isKeyboardVisible is reset on every submit, whether or not the
        // checks below pass.
        focusManager.clearFocus()
        isKeyboardVisible.value = false

        // A valid email is saved through confirmEmail at once, so it stays saved even when a
        // password check below then fails.
        if(isEmailValid(email.value.text)) {
            //Сохранить email
            confirmEmail(email.value.text)
            // With a valid email, the pattern check runs only after PasswordCheck accepts both
            // texts. Otherwise the mismatch toast is shown and nothing is registered.
            if(PasswordCheck(password.value.text, doublePassword.value.text)){
                if(checkPatternPassword(password.value.text)){
                    // confirmPass is called before registrationUser, and both read
                    // password.value.text.
                    confirmPass(password.value.text)
                    authViewModel.registrationUser(password.value.text)
                } else Toast.makeText(context, "Password not correct",Toast.LENGTH_SHORT).show()
            } else
                Toast.makeText(context,"Password mismatch",Toast.LENGTH_SHORT).show()
        } else
            Toast.makeText(context,"Not correct email", Toast.LENGTH_SHORT).show()
    }
}
