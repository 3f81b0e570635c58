/*
 * Pieces of the registration password form: a constraint helper, text fields and the submit step.
 * The email and password fields share RegisterPasswordField, which writes each keystroke into its
 * MutableState, resets that field's border to secondaryColor and passes focus changes to a
 * PasswordFocusHandler on the shared isKeyboardVisible flag. The repeat field and submit build
 * PasswordFieldContent and SubmitPasswordAction and invoke them at once with the same states.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import com.android.senses.R
import com.android.senses.presentation.viewmodel.AuthViewModel

// Pieces of RegisterPassword: the form column, its three fields and the submit action.

internal fun ConstrainScope.registerPasswordMainBoxConstraints() {
    // Linking all four edges to the parent centres the box both ways when it is smaller than the
    // parent.
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}

/**
 * Email field, seeded with the address typed on the previous screen.
 */
@Composable
internal fun registerPasswordEmailContent(
    isKeyboardVisible: MutableState<Boolean>,
    email: MutableState<TextFieldValue>,
    emailFieldColor: MutableState<Color>,
    secondaryColor: Color,
    context: Context
) {
    // singleLine is set only here, so the email stays on one line while the password field keeps
    // the false default.
    RegisterPasswordField(isKeyboardVisible, email, emailFieldColor, secondaryColor, context.getString(R.string.auth_instruction_email), singleLine = true)
}

/**
 * Password field; the text is masked.
 */
@Composable
internal fun registerPasswordPasswordContent(
    isKeyboardVisible: MutableState<Boolean>,
    password: MutableState<TextFieldValue>,
    passwordFieldColor: MutableState<Color>,
    secondaryColor: Color,
    context: Context
) {
    // PasswordVisualTransformation changes only what is drawn; value.value still holds the plain
    // text.
    RegisterPasswordField(
        isKeyboardVisible, password, passwordFieldColor, secondaryColor, context.getString(R.string.auth_enter_password_hint),
        visualTransformation = PasswordVisualTransformation()
    )
}

/**
 * A field of this screen: typing resets its border colour; focus slides the form up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RegisterPasswordField(
    isKeyboardVisible: MutableState<Boolean>,
    value: MutableState<TextFieldValue>,
    fieldColor: MutableState<Color>,
    secondaryColor: Color,
    placeholder: String,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Typing only restores secondaryColor, so any other border colour set elsewhere lasts until
    // the next keystroke in that field. The focus handler is remembered per isKeyboardVisible
    // state object, so recomposition reuses it instead of building a new one.
    TextField(
        value = value.value,
        onValueChange = {
            value.value = it
            fieldColor.value = secondaryColor
        },
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .onFocusChanged(remember(isKeyboardVisible) { PasswordFocusHandler(isKeyboardVisible) }),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 16.sp
        ),
        colors = TextFieldDefaults.textFieldColors(
            containerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.secondary
        ),
        placeholder = {
            Text(
                text = placeholder,
                color = MaterialTheme.colorScheme.tertiary,
                fontWeight = FontWeight.W300,
                fontSize = 14.sp
            )
        },
        singleLine = singleLine,
        visualTransformation = visualTransformation
    )
}

/**
 * Unlike the other two fields, the repeat field also takes the first password so that its border
 * can show whether the two match.
 */
@Composable
internal fun registerPasswordDoublePasswordContent(
    isKeyboardVisible: MutableState<Boolean>,
    doublePassword: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    replyingPasswordFieldColor: MutableState<Color>,
    secondaryColor: Color,
    context: Context
) {
    // The trailing () invokes what PasswordFieldContent returns at once, inside this composable
    // call.
    PasswordFieldContent(
        isKeyboardVisible, doublePassword, password, replyingPasswordFieldColor, secondaryColor, context
    )()
}

/**
 * A plain function, not composable, so it can be called from click or keyboard-action callbacks.
 */
internal fun registerPasswordSubmit(
    focusManager: FocusManager,
    confirmEmail: (String) -> Unit,
    confirmPass: (String) -> Unit,
    authViewModel: AuthViewModel,
    context: Context,
    isKeyboardVisible: MutableState<Boolean>,
    email: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    doublePassword: MutableState<TextFieldValue>
) {
    // A new SubmitPasswordAction is built on every call and run immediately. The states are passed
    // as holders, so it sees their current values.
    SubmitPasswordAction(
        focusManager, confirmEmail, confirmPass, authViewModel, context,
        isKeyboardVisible, email, password, doublePassword
    )()
}
