/*
 * Callback objects and the placeholder for the password field of the password-entry screen. Each
 * callback holds one or more of the screen's MutableState values. Typing and focus changes write
 * straight into those states.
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
 * Stores the typed password and sets the field border back to the secondary colour.
 */
class AuthorizationEnterPasswordScreenColorListener(
    private val secondaryColor: Long,
    private val password: MutableState<TextFieldValue>,
    private val passwordFieldColor: MutableState<Color>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        password.value = newValue
        // Color(Long) reads secondaryColor as a packed 0xAARRGGBB value. Whatever colour the
        // border had before, each keystroke sets it back.
        passwordFieldColor.value = Color(secondaryColor)
    }
}

/**
 * Takes the tap on the field, so the screen's own clickable does not clear the focus.
 */
class AuthorizationEnterPasswordScreenFieldClick : () -> Unit {
    override fun invoke() {}
}

/**
 * Lifts the screen while the password field has focus.
 */
class AuthorizationEnterPasswordScreenFocusListener(
    private val isKeyboardVisible: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // This tracks focus, not the keyboard itself: the flag is true exactly while the field is
        // focused, even if the keyboard was dismissed some other way.
        isKeyboardVisible.value = focusState.isFocused
    }
}

/**
 * Placeholder of the password field.
 */
fun AuthorizationEnterPasswordScreenPlaceholder(context: Context): @Composable () -> Unit = {
    Text(
        text = context.getString(R.string.auth_enter_password_hint),
        color = MaterialTheme.colorScheme.tertiary,
        fontWeight = FontWeight.W300,
        fontSize = 14.sp
    )
}
