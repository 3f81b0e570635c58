/*
 * Shows a registration form with email, password and repeat-password fields, and seeds the email
 * field from the caller. Remembered state holds each field's text and border colour, plus a
 * keyboard-visible flag that drives an animated upward shift of the form. Tapping the background
 * clears that flag and the focus. Tapping the button passes every field state and both callbacks
 * to the submit helper. Moving on to "Main_screen" is driven by the view model's canToNavigate
 * LiveData, not by the button directly.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.senses.R
import com.android.senses.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.delay

/**
 * confirmEmail and confirmPass are only forwarded to registerPasswordSubmit, while onScreenChange
 * receives the route name "Main_screen".
 */
@Composable
fun RegisterPassword(
    email: String,
    confirmEmail: (String) -> Unit,
    confirmPass: (String) -> Unit,
    onScreenChange: (String) -> Unit,
    authViewModel: AuthViewModel
) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData first emits, so the effect below acts only on
    // an explicit true.
    val canToNavigate by authViewModel.canToNavigate.observeAsState()
    val secondaryColor = MaterialTheme.colorScheme.secondary
    // All three border colours start at the theme's secondary colour. The field helpers receive
    // these MutableState objects, so they can write them, and each BorderColoredField reads the
    // current value on recomposition.
    val emailFieldColor = remember { mutableStateOf(secondaryColor) }
    val passwordFieldColor = remember { mutableStateOf(secondaryColor) }
    val replyingPasswordFieldColor = remember { mutableStateOf(secondaryColor) }
    // This local shadows the email parameter, and remember runs once, so a later change to the
    // parameter does not reset what the user typed.
    val email = remember { mutableStateOf(TextFieldValue(email)) }
    val password = remember { mutableStateOf(TextFieldValue("")) }
    val doublePassword = remember { mutableStateOf(TextFieldValue("")) }
    val focusManager = LocalFocusManager.current
    val isKeyboardVisible = remember { mutableStateOf(false) }
    
    // The tween length in milliseconds, shared by both offset animations.
    val duration = 300

    // For example, when the flag turns true the column slides from 0dp to -100dp over 300 ms, and
    // it slides back to 0dp when the flag is cleared.
    val yOffsetMainContainer by animateDpAsState(
        targetValue = if (isKeyboardVisible.value) (-100).dp else 0.dp,
        animationSpec = tween(duration), label = ""
    )
    val yOffsetTextContainer by animateDpAsState(
        targetValue = if (isKeyboardVisible.value) (-220).dp else 0.dp,
        animationSpec = tween(duration), label = ""
    )

    // Go to the main screen a moment after navigation becomes allowed
    LaunchedEffect(canToNavigate) {
        // The comparison with true also covers the initial null.
        if (canToNavigate == true) {
            // If canToNavigate changes during this second, LaunchedEffect cancels this coroutine
            // and restarts it, so the route is not sent.
            delay(1000L)
            onScreenChange("Main_screen")
        }
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
            .clickable {
                // Resetting the flag returns both offsets to 0dp while the fields lose focus.
                isKeyboardVisible.value = false
                focusManager.clearFocus()
            }) {
        val (mainBox, textContainer, indicator) = createRefs()
        Column (
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(mainBox) {
                    registerPasswordMainBoxConstraints()
                }
                .offset(y = yOffsetMainContainer),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The 60dp bottom padding separates the title from the first field.
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 60.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = context.getString(R.string.home_top_title),
                    color = secondaryColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.W100,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // Each field helper is wrapped in a BorderColoredField that gets the matching colour
            // state's current value.
            BorderColoredField({
                registerPasswordEmailContent(
                    isKeyboardVisible, email, emailFieldColor, secondaryColor, context
                )
            }, emailFieldColor.value)
            Spacer(modifier = Modifier.height(20.dp))
            BorderColoredField({
               registerPasswordPasswordContent(
                   isKeyboardVisible, password, passwordFieldColor, secondaryColor, context
               )
            }, passwordFieldColor.value)
            Spacer(modifier = Modifier.height(20.dp))
            BorderColoredField({
               // The repeat field gets the first password's state as well as its own.
               registerPasswordDoublePasswordContent(
                   isKeyboardVisible, doublePassword, password, replyingPasswordFieldColor,
                   secondaryColor, context
               )
            }, replyingPasswordFieldColor.value)
            Spacer(modifier = Modifier.height(20.dp))
            Row (modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                // Padding is applied before clip, background and clickable, so the 50dp side
                // insets stay outside the rounded pill and do not respond to taps.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(
                            start = 50.dp,
                            end = 50.dp
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(MaterialTheme.colorScheme.secondary)
                        .clickable {
                            // The submit helper gets the focus manager and the keyboard flag
                            // together with all three field states, so it can act on focus and
                            // layout as well as on input.
                            registerPasswordSubmit(
                                focusManager, confirmEmail,
                                confirmPass, authViewModel, context,
                                isKeyboardVisible, email, password, doublePassword
                            )
                        },

                    contentAlignment = Alignment.Center
                ) {
                    // The label uses the theme's primary colour so it stands out on the
                    // secondary-coloured pill.
                    Text(
                        text = context.getString(R.string.enter_text),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }

        }
    }
}
