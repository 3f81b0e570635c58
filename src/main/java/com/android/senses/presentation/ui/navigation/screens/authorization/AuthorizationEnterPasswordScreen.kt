/*
 * Renders a sign-in step with an email field pre-filled from the caller and a password row, then
 * navigates away once the view model reports success. The screen holds its own Compose state for
 * both field texts, their highlight colours and a keyboard-visible flag, and passes the
 * password-side state into AuthorizationEnterPasswordScreenContent along with the email text. The
 * flag drives an animated vertical shift of the whole column, and tapping the background resets it
 * and clears focus. Navigation is driven by observing canToNavigate on authViewModel rather than
 * by any callback from the fields.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.senses.R
import com.android.senses.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.delay

@Composable
fun AuthorizationEnterPasswordScreen(
    email: String,
    confirmEmail: (String) -> Unit,
    confirmPassword: (String) -> Unit,
    onScreenChange: (String) -> Unit,
    authViewModel: AuthViewModel
) {
    val context = LocalContext.current

    // Captured once per composition; the remembered colour states below take it only as their
    // first value and later act as the colour to fall back to when a field loses focus.
    val defaultColor = MaterialTheme.colorScheme.secondary

    val fieldEmailColor = remember { mutableStateOf(defaultColor) }
    val fieldPasswordColor = remember { mutableStateOf(defaultColor) }

    // The email parameter seeds the field only on first composition; because remember has no key,
    // a later change to email does not replace what the user has typed.
    val textEmail = remember { mutableStateOf(TextFieldValue(email)) }
    val textPassword = remember { mutableStateOf(TextFieldValue("")) }

    // observeAsState yields null until the LiveData emits, which is why the effect below compares
    // against true rather than treating the value as a plain Boolean.
    val canToNavigate = authViewModel.canToNavigate.observeAsState()

    val focusManager = LocalFocusManager.current
    val isKeyboardVisible = remember { mutableStateOf(false) }

    // A true flag lifts the form by 100 dp and false returns it to 0 dp, so the target only ever
    // has these two values.
    val targetOffsetMainContainer = if (isKeyboardVisible.value) {
        (-100).dp
    } else {
        0.dp
    }

    // Any flip of the flag animates the offset over 300 ms instead of jumping between the two
    // positions.
    val offsetMainContainer by animateDpAsState(
        targetValue = targetOffsetMainContainer,
        animationSpec = tween(300), label = ""
    )

    // Keyed on the observed value, so if it changes during the one-second delay the coroutine is
    // cancelled and restarted, and navigation to "Main_screen" happens only after the value has
    // stayed true for the full delay.
    LaunchedEffect(canToNavigate.value) {
        if (canToNavigate.value == true) {
            delay(1000)
            onScreenChange("Main_screen")
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                isKeyboardVisible.value = false
                // Clearing focus also makes the focused field's onFocusEvent report unfocused,
                // which resets its colour to the default.
                focusManager.clearFocus()
            }
    ) {
        // Only one reference is created, because the single column is pinned to all four parent
        // edges and centres its children itself.
        val (mainContainer) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(mainContainer) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .offset(y = offsetMainContainer),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 60.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = context.getString(R.string.home_top_title),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.W100,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            BorderColoredField(
                {
                    // Fixed green used as the focused highlight for the email field's icon, label,
                    // cursor and text.
                    val accentColor = Color(0xFF184B2C)
                    OutlinedTextField(
                        value = textEmail.value,
                        onValueChange = { newText ->
                            textEmail.value = newText
                            if (isKeyboardVisible.value){
                                // Runs only while the flag is true, so typing in the email field
                                // always leaves it false and lets the form slide back down.
                                isKeyboardVisible.value = !isKeyboardVisible.value
                            }
                        },
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Default.Person,
                                contentDescription = "Email Icon",
                                tint = fieldEmailColor.value
                            )
                        },
                        singleLine = true,
                        maxLines = 1,
                        label = {
                            Text(
                                text = context.getString(R.string.enter_the_email),
                                color = fieldEmailColor.value
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .onFocusEvent { focusState ->
                                if (focusState.isFocused) {
                                    // The focus handler is the only place this field's colour
                                    // changes, so the icon, label, cursor and text colours all
                                    // follow focus together.
                                    fieldEmailColor.value = accentColor
                                } else {
                                    fieldEmailColor.value = defaultColor
                                }
                            },
                        shape = RoundedCornerShape(12.dp),
                        colors = TextFieldDefaults.colors(
                            unfocusedContainerColor = Color.Transparent,
                            focusedContainerColor = Color.Transparent,
                            cursorColor = fieldEmailColor.value,
                            unfocusedLabelColor = accentColor,
                            focusedLabelColor = fieldEmailColor.value,
                            focusedTextColor = fieldEmailColor.value,
                            unfocusedTextColor = fieldEmailColor.value
                        ),
                        visualTransformation = VisualTransformation.None
                    )
                },
                fieldEmailColor.value
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The password field and the round confirm button share one bordered row.
            BorderColoredField(
                {
                    // The call returns a composable lambda that is invoked at once with the
                    // trailing parentheses; it receives the email text state too, so the password
                    // row can read what was typed above.
                    AuthorizationEnterPasswordScreenContent(
                        isKeyboardVisible, textPassword, fieldPasswordColor,
                        defaultColor.toArgb().toLong(), context, confirmEmail, confirmPassword,
                        authViewModel, textEmail
                    )()
                },
                fieldPasswordColor.value
            )
        }
    }
}
