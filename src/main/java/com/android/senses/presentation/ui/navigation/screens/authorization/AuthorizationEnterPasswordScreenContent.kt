/*
 * Renders the password step: a masked text field followed by a round confirm button, as a
 * composable function object that takes no arguments. Typed text goes through the value-change
 * listener into the shared password holder. The field then displays that holder, and the confirm
 * click later reads it together with the email holder. The focus listener writes keyboard
 * visibility into isKeyboardVisible. Every holder belongs to the caller, so the caller sees each
 * change.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R
import com.android.senses.presentation.viewmodel.AuthViewModel

/**
 * Keeps no state of its own: each mutable value arrives as a caller-owned MutableState, and the
 * callbacks and view model are only forwarded to the confirm click.
 */
class AuthorizationEnterPasswordScreenContent(private val isKeyboardVisible: MutableState<Boolean>, private val password: MutableState<TextFieldValue>, private val passwordFieldColor: MutableState<Color>, private val secondaryColor: Long, private val context: Context, private val confirmEmail: (String) -> Unit, private val confirmPassword: (String) -> Unit, private val authViewModel: AuthViewModel,private val email: MutableState<TextFieldValue>) : @Composable
    () -> Unit {
    // The opt-in covers the experimental material3 TextField and TextFieldDefaults.textFieldColors
    // APIs.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The field shows password.value only, so typed text appears only once the listener writes
        // the new value back. PasswordVisualTransformation masks the display, while the stored
        // text stays plain for the confirm click.
        TextField(
            value = password.value,
            onValueChange = remember(password, passwordFieldColor, secondaryColor) {
                // Keying remember on these three inputs keeps one listener across recompositions
                // and builds a new one only when one of them changes.
                AuthorizationEnterPasswordScreenColorListener(
                    secondaryColor, password,
                    passwordFieldColor
                )
            },
            modifier = Modifier
                .fillMaxWidth(0.8F)
                .clickable(
                    onClick = AuthorizationEnterPasswordScreenFieldClick()
                )
                .onFocusChanged(
                    remember(isKeyboardVisible) {
                        // The same reuse applies here; the listener is rebuilt only if a different
                        // isKeyboardVisible holder is passed in.
                        AuthorizationEnterPasswordScreenFocusListener(
                            isKeyboardVisible
                        )
                    }
                ),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 16.sp
            ),
            placeholder = AuthorizationEnterPasswordScreenPlaceholder(
                context
            ),
            visualTransformation = PasswordVisualTransformation(),
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = MaterialTheme.colorScheme.secondary,
                containerColor = Color.Transparent
            )
        )
        // A new confirm click object is created on each recomposition. It still sees the current
        // text because it reads the holders only when tapped.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.secondary)
                .clickable(
                    onClick = AuthorizationEnterPasswordScreenConfirmClick(
                        confirmEmail, confirmPassword,
                        authViewModel, context, email, password
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The primary tint stands out against the secondary background, and contentDescription
            // gives screen readers a label for the button.
            Icon(
                painter = painterResource(id = R.drawable.square_and_arrow_up),
                contentDescription = "enter",
                modifier = Modifier.size(30.dp),
                tint = MaterialTheme.colorScheme.primary
            );
        }
    }
}
