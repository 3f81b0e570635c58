/*
 * Handlers and the placeholder for the repeat-password field. The value handler compares the new
 * text with the first password through PasswordCheck on each keystroke. The focus handler drives
 * the shared isKeyboardVisible flag.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 * Stores the repeated password. The border keeps the secondary colour while the two entries
 * match and turns red while they differ.
 */
internal class PasswordValueChange(
    private val secondaryColor: Color,
    private val doublePassword: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val replyingPasswordFieldColor: MutableState<Color>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        doublePassword.value = newValue
        // The check reads password at the moment of this keystroke. A later edit of the first
        // password does not recolour this border until the repeat field changes again.
        replyingPasswordFieldColor.value =
            if (PasswordCheck(password.value.text, newValue.text)) secondaryColor else Color.Red
    }
}

/**
 * Lifts the form while the field has focus.
 */
internal class PasswordFocusHandler(
    private val isKeyboardVisible: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // isFocused is false whenever the field lacks focus, so losing focus always clears the
        // flag.
        isKeyboardVisible.value = focusState.isFocused
    }
}

/**
 * Placeholder of the repeat-password field.
 */
internal fun PasswordPlaceholder(context: Context): @Composable () -> Unit = {
    Text(
        text = context.getString(R.string.repeat_password),
        color = MaterialTheme.colorScheme.tertiary,
        fontWeight = FontWeight.W300,
        fontSize = 14.sp
    )
}
