/*
 * Compose registration step that collects an email, prefilled from the email argument, and a
 * display name, then checks both when the button is tapped. If the checks pass, it hands the
 * values out through confirmEmail and confirmName and asks onScreenChange for the password step.
 * Local state holds the two field values, a keyboard flag that animates the whole column upward,
 * and a border color for the email field. Separately, it watches the view model's statusAuth and
 * moves to the main screen once that value becomes "OK".
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.widget.Toast
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import com.android.senses.R
import com.android.senses.presentation.viewmodel.AuthViewModel
import java.util.Locale

/**
 * The opt-in is required by the experimental Material 3 text field API used below, including
 * TextFieldDefaults.textFieldColors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterEnterYourNameScreen(
    email: String,
    confirmEmail: (String) -> Unit,
    confirmName: (String) -> Unit,
    onScreenChange: (String) -> Unit,
    authViewModel: AuthViewModel
) {
    // The context supplies every resource string on this screen and is the host for the validation
    // toasts.
    val context = LocalContext.current
    // remember keeps only the first value of email, so a later change to the argument does not
    // overwrite what the user has typed.
    var valueEmailField by remember { mutableStateOf(TextFieldValue(email)) }
    // Written by the focus callbacks of both fields and by taps on the column; whichever reports
    // last decides whether the column is shifted up.
    var isKeyboardVisible by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    var valueNameField by remember { mutableStateOf(TextFieldValue("")) }
    // observeAsState yields null until the LiveData has emitted, so the effect below sees null on
    // the first composition.
    val statusAuth by authViewModel.statusAuth.observeAsState()
    val secondaryColor = MaterialTheme.colorScheme.secondary
    // Seeded from the theme's secondary color on the first composition. The email field's
    // onValueChange sets it back to that same color on every edit.
    var borderColor by remember { mutableStateOf(secondaryColor) }
    // Animates over 300 ms between 0 dp and -100 dp. Applying it through offset moves the content
    // up without changing the layout size.
    val keyboardOffset by animateDpAsState(
        targetValue = if (isKeyboardVisible) (-100).dp else 0.dp,
        animationSpec = tween(300), label = ""
    )

    // Следим за statusAuth и если успешная авторизация переходим на main_screen
    LaunchedEffect(statusAuth) {
        // The effect is keyed on statusAuth, so it reruns only when the value changes; recomposing
        // with "OK" unchanged does not navigate again.
        val statusEnd = "OK"
        if (statusAuth != null && statusAuth == statusEnd) {
            // The route is passed as a plain string, so it must match the name the caller's
            // navigation expects.
            onScreenChange("Main_screen")
        }
    }

    // Tapping anywhere on the column that is not otherwise handled drops focus and clears the
    // flag, which slides the content back to 0 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                isKeyboardVisible = false
                focusManager.clearFocus()
            }
            .offset(y = keyboardOffset),
    ) {
        // fillMaxHeight(0.2f) gives the title row a fifth of the column's available height,
        // keeping the title near the top.
        Row(
            modifier = Modifier
                .fillMaxHeight(0.2f)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The title text comes from resources through the context rather than from a literal
            // string.
            Text(
                text = context.getString(R.string.home_top_title),
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.W100,
                fontSize = 30.sp,
                style = MaterialTheme.typography.titleLarge
            )
        }
        // The email field's border follows the borderColor state rather than a fixed theme color.
        BorderColoredField(
            color = borderColor,
            content = {
                TextField(
                    value = valueEmailField,
                    onValueChange = {
                        valueEmailField = it
                        borderColor = secondaryColor
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .clickable { }
                        .onFocusChanged { changedFocusState ->
                            isKeyboardVisible = changedFocusState.isFocused
                        },
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 16.sp
                    ),

                    colors = TextFieldDefaults.textFieldColors(
                        containerColor = Color.Transparent,
                        cursorColor = MaterialTheme.colorScheme.tertiary,
                    ),

                    placeholder = {
                        Text(
                            text =  context.getString(R.string.auth_instruction_email),
                            color = MaterialTheme.colorScheme.tertiary,
                            fontWeight = FontWeight.W300,
                            fontSize = 14.sp
                        )
                    }

                )

                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.secondary)
                        .clickable { valueEmailField = TextFieldValue("") },
                    contentAlignment = Alignment.Center
                ) {
                    // The surrounding 48 dp circle replaces the email value with an empty
                    // TextFieldValue. Because this bypasses onValueChange, borderColor is not
                    // touched by a clear.
                    Icon(
                        painter = painterResource(R.drawable.clear_icon), // Иконка для кнопки
                        contentDescription = "enter",
                        tint = MaterialTheme.colorScheme.primary
                    )
                }

            }
        )
        Spacer(modifier = Modifier.height(40.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, end = 50.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = context.getString(R.string.auth_nickname_instruction),
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.W100,
                fontSize = 17.sp,
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(40.dp))


        // The name field passes a fixed secondary color, so its border never depends on state.
        BorderColoredField(
            color = MaterialTheme.colorScheme.secondary,
            content = {

                TextField(
                    value = valueNameField,
                    onValueChange = { valueNameField = it },
                    modifier = Modifier
                        .fillMaxWidth(0.8f)

                        .onFocusChanged { changedFocusState ->
                            isKeyboardVisible = changedFocusState.isFocused
                        },
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 16.sp
                    ),

                    colors = TextFieldDefaults.textFieldColors(
                        containerColor = Color.Transparent,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                    ),

                    placeholder = {
                        Text(
                            text =  context.getString(R.string.auth_enter_name_hint),
                            color = MaterialTheme.colorScheme.tertiary,
                            fontWeight = FontWeight.W300,
                            fontSize = 14.sp
                        )
                    }

                )

            }
        )

        // Separates the name field from the Next button.
        Spacer(modifier = Modifier.height(20.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Padding is applied before clip and background, so the button is inset 50 dp on each
            // side. A 25 dp corner radius on a 50 dp height equals half the height, giving
            // semicircular ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth()

                    .height(50.dp)
                    .padding(start = 50.dp, end = 50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.secondary) // Цвет кнопки
                    .clickable {
                        // The name must have at least three characters: "ab" shows "Too short
                        // name", while "Ann" passes. Length is taken on the raw text, so spaces
                        // count.
                        if (valueNameField.text.length > 2) {
                            val emailLower = valueEmailField.text.lowercase(Locale.getDefault())
                            if (isEmailValid(emailLower)) {
                                // Both values are handed to the caller before navigation is
                                // requested.
                                confirmEmail(valueEmailField.text)
                                confirmName(valueNameField.text)
                                onScreenChange("Register and enter password screen")
                            } else {
                                // The two error messages are literal strings, unlike the other
                                // texts, which come from resources.
                                Toast.makeText(context, "Not correct email", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } else
                            Toast.makeText(context, "Too short name", Toast.LENGTH_SHORT).show()

                    },
                contentAlignment = Alignment.Center
            ) {
                // The label comes from resources and is drawn in the primary color on top of the
                // secondary background.
                Text(
                    text = context.getString(R.string.next_button),
                    color = MaterialTheme.colorScheme.primary
                )


            }

        }

    }
}
