/*
 * Renders the repeat-password text field as a composable object. The field shows and edits
 * doublePassword and masks its characters. Edits go to a PasswordValueChange built from both
 * password states, the field colour state and secondaryColor. Focus changes go to a
 * PasswordFocusHandler that shares isKeyboardVisible, and the placeholder comes from
 * PasswordPlaceholder with the given context.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp

/**
 * Поле повторного ввода пароля
 */
internal class PasswordFieldContent(
    private val isKeyboardVisible: MutableState<Boolean>,
    private val doublePassword: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val replyingPasswordFieldColor: MutableState<Color>,
    private val secondaryColor: Color,
    private val context: Context
) : @Composable ()->Unit {
    /**
     * The Material3 opt-in is needed because TextFieldDefaults.textFieldColors is marked
     * experimental. The field takes 80% of the parent width and has a transparent container with a
     * theme-coloured cursor and text.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TextField(
            value = doublePassword.value,
            onValueChange = remember(doublePassword, password, replyingPasswordFieldColor, secondaryColor) {
                // Keying remember on the three states and the colour keeps one handler instance
                // across recompositions. A new handler is built only when one of those keys
                // changes. The focus handler below is cached the same way, keyed on
                // isKeyboardVisible.
                PasswordValueChange(secondaryColor, doublePassword, password, replyingPasswordFieldColor)
            },
            modifier = Modifier.fillMaxWidth(0.8f)
                .onFocusChanged(remember(isKeyboardVisible) { PasswordFocusHandler(isKeyboardVisible) }),
            textStyle =
            TextStyle(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 16.sp
            ),
            colors =
            TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.secondary
            ),
            placeholder = PasswordPlaceholder(context),
            visualTransformation = PasswordVisualTransformation()
        )
    }
}
