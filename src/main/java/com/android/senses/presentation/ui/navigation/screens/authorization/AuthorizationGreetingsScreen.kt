/*
 * Email-entry step of authorization: the user types an address, and the keyboard's Done action
 * sets the view model's navigateOnEmailStatus flag and passes the text to confirmEmail. The screen
 * observes viewModel.statusEmail; while the flag is set, "true" navigates to the password screen
 * and "false" to the registration screen. The flag is then cleared, so each submission navigates
 * at most once. Keyboard visibility is tracked from field focus, not from the IME itself, and
 * drives two animated offsets that lift the content while typing.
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.presentation.viewmodel.AuthViewModel

/*
 Экран "Приветствие" (ввод электронной почты)
 */

@Composable
fun AuthorizationGreetingsScreen(
    confirmEmail: (String) -> Unit,
    navHostController: NavHostController,
    viewModel: AuthViewModel
) {
    val context = LocalContext.current

    // Null until statusEmail first emits; each new value recomposes the screen and re-runs the
    // navigation check below.
    val serverResponse by viewModel.statusEmail.observeAsState()

    // Remembered, so the typed text survives recomposition; it starts empty.
    var email by remember { mutableStateOf(TextFieldValue("")) }

    val focusManager = LocalFocusManager.current

    // Set true when the field gains focus and false on a background tap or Done; nothing else
    // updates it.
    var isKeyboardVisible by remember { mutableStateOf(false) }

    val defaultEmailFieldColor = MaterialTheme.colorScheme.secondary

    // Starts at the theme's secondary colour, and every edit in the field resets it to that
    // default.
    var emailFieldColor by remember { mutableStateOf(defaultEmailFieldColor) }

    // Анимация смещения
    val yOffsetMainContainer by animateDpAsState(
        targetValue = if (isKeyboardVisible) (-100).dp else 0.dp,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    // The description is lifted further than the main column (-240 dp against -100 dp) over the
    // same 300 ms. This keeps it clear of the raised field.
    val yOffsetTextContainer by animateDpAsState(
        targetValue = if (isKeyboardVisible) (-240).dp else 0.dp,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    // The flag is set only by the Done handler, so a response already held in statusEmail does not
    // navigate unless the user has submitted from this screen.
    if (serverResponse != null && viewModel.navigateOnEmailStatus) {
        // Any other value, such as an error string, navigates nowhere. The flag below is still
        // cleared, so a later response needs a new submission.
        when (serverResponse) {
            "true" -> {
                // Если есть такой адрес, переходим в окно ввода пароля
                navHostController.navigate("Enter password screen")
            }
            "false" -> {
                // Если такого адреса нет, переходим в окно регистрации
                navHostController.navigate("Register and enter your name screen")
            }
        }
        // Cleared during composition; without this, every recomposition while serverResponse is
        // non-null would call navigate again.
        viewModel.navigateOnEmailStatus = false
    }

    // The full-size clickable layer catches taps outside the text field, acting as a
    // tap-to-dismiss background.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // Скрываем клавиатуру и снимаем фокус с текстового поля
                isKeyboardVisible = false
                // Clearing focus closes the keyboard. The field's focus callback only ever sets
                // the flag to true, so losing focus does not undo the false set above.
                focusManager.clearFocus()
            }
    ) {
        // mainBox and bottomText have empty constraint blocks; only topText is positioned relative
        // to another reference.
        val (mainBox, bottomText, topText) = createRefs()

        // Holds the title and the email field. The field's Done handler sets the flag before
        // calling confirmEmail, so the response that arrives afterwards is acted on.
        Column(
            modifier = Modifier
                .constrainAs(mainBox) {}
                .offset(y = yOffsetMainContainer),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 10.dp,
                        end = 0.dp,
                        bottom = 60.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = context.getString(R.string.home_top_title),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.W100,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // Текстовое поле для ввода
            BorderColoredField(
                content = {
                    TextField(
                        value = email,
                        onValueChange = {
                            email = it
                            emailFieldColor = defaultEmailFieldColor
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { if (it.isFocused) isKeyboardVisible = true },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                // Скрываем клавиатуру и отправляем адрес на проверку
                                isKeyboardVisible = false
                                focusManager.clearFocus()
                                viewModel.navigateOnEmailStatus = true
                                confirmEmail(email.text)
                            }
                        )
                    )
                },
                color = emailFieldColor
            )

            // Fixed gap below the field inside the column. It sits within mainBox's bounds, so it
            // adds to the distance between the field and topText.
            Spacer(modifier = Modifier.height(100.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 30.dp,
                    top = 180.dp,
                    end = 30.dp,
                    bottom = 0.dp
                )
                .constrainAs(topText) {
                    // Anchored under the main column and given the same offset, so this greeting
                    // moves together with the field when the keyboard opens.
                    top.linkTo(mainBox.bottom)
                }
                .offset(y = yOffsetMainContainer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.greeting_title_authorization),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.W100,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
        // The description row uses the larger offset, rising 240 dp against the column's 100 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomText) {}
                .padding(
                    start = 40.dp,
                    top = 0.dp,
                    end = 40.dp,
                    bottom = 100.dp
                )
                .offset(y = yOffsetTextContainer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Text comes from resources through the local context and is centred across the 40 dp
            // side padding.
            Text(
                text = context.getString(R.string.auth_description),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 17.sp,
                fontWeight = FontWeight.W100,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
