/*
 * Shows a screen for changing a password, with fields for the old password, the new one and a
 * confirmation. Each field keeps its own remembered TextFieldValue. Tapping Save in the top bar
 * passes the three plain strings to ChangePasswordViewModel.changePassword. The view model's
 * status LiveData is observed, and each non-empty error or status string it emits is shown as a
 * short toast. The ConstraintLayout and the TopAppBar are emitted as two sibling composables, so
 * how they sit relative to each other depends on the caller's container.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import android.app.Activity
import android.widget.Toast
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.senses.R
import com.android.senses.presentation.viewmodel.ChangePasswordViewModel

/**
 * The Material 3 text field APIs used below need this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Password(
    changePasswordViewModel: ChangePasswordViewModel = hiltViewModel()
) {
    val manager = LocalFocusManager.current
    // The state is kept with remember, not rememberSaveable, so typed text survives recomposition
    // but is lost if the composition is recreated. TextFieldValue holds the cursor and selection
    // as well as the text.
    var oldPass by remember { mutableStateOf(TextFieldValue("")) }
    var isOldPassFocused by remember { mutableStateOf(false) }
    var newPass by remember { mutableStateOf(TextFieldValue("")) }
    var isNewPassFocused by remember { mutableStateOf(false) }
    var confirmPass by remember { mutableStateOf(TextFieldValue("")) }
    var isConfirmPassFocused by remember { mutableStateOf(false) }
    // Used both for the toasts and, through a cast to Activity, for the back arrow.
    val context = LocalContext.current
    // observeAsState returns null until the LiveData first emits, so the effect below shows
    // nothing on first display.
    val response = changePasswordViewModel.status.observeAsState()

    // Runs once for each new status, not on every recomposition, so typing after a message does
    // not show its toast again.
    LaunchedEffect(response.value) {
        // Effect keys are compared with equals, so an emission equal to the previous value does
        // not run this block again.
        if (response.value != null) {
            // A null or empty error string counts as no error.
            if (response.value!!.error != null) {
                if (response.value!!.error!!.isNotEmpty())
                {
                    Toast.makeText(context, response.value!!.error!!, Toast.LENGTH_SHORT).show()
                }
            }
            // The status is checked separately from the error, so a value carrying both shows two
            // toasts, error first.
            if (response.value!!.status != null) {
                if (response.value!!.status!!.isNotEmpty())
                {
                    Toast.makeText(context, response.value!!.status!!, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Fills the whole screen and paints it with the primary colour, which shows through the
    // transparent top bar.
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary)
    ) {
        // Only bottomText gets a constraint. The title and the field column have empty constrain
        // blocks, which leave them at the layout's default position.
        val (title, textFields, bottomText) = createRefs()

        Box(
            Modifier
                .fillMaxWidth()
                .constrainAs(title) {
                }
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // The heading text comes from a string resource, while the field placeholders below
            // are literal strings.
            Text(
                text = stringResource(R.string.enter_your_old_password),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Thin,
                style = MaterialTheme.typography.titleLarge
            )
        }
        Column(
            Modifier
                .constrainAs(textFields) {
                }
                .padding(horizontal = 15.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Each keystroke replaces oldPass, and that recomposes the field with the new value.
            // Without the assignment in onValueChange the field would not show typed characters.
            TextField(
                value = oldPass,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                singleLine = true,
                onValueChange = {
                    oldPass = it
                },
                placeholder = {
                    Text(text = "Old password")
                },
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged {
                        // Records whether this field has focus each time its focus changes.
                        isOldPassFocused = it.isFocused
                    },
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background,
                ),
            )
            // The larger 60dp gap sets the old password apart, and the 30dp gap below keeps the
            // new and confirm fields close together.
            Spacer(modifier = Modifier.height(60.dp))
            // The new-password field follows the same pattern as the first, but writes to newPass.
            TextField(
                value = newPass,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                singleLine = true,
                onValueChange = {
                    newPass = it
                },
                placeholder = {
                    Text(text = "New password")
                },
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged {
                        // Records whether this field has focus each time its focus changes.
                        isNewPassFocused = it.isFocused
                    },
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background,
                ),
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The confirmation field writes to confirmPass, and its text is sent alongside the new
            // password for the view model to compare.
            TextField(
                value = confirmPass,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                singleLine = true,
                onValueChange = {
                    confirmPass = it
                },
                placeholder = {
                    Text(text = "Confirm password")
                },
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged {
                        // Records whether this field has focus each time its focus changes.
                        isConfirmPassFocused = it.isFocused
                    },
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background,
                ),
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .constrainAs(bottomText) {
                    // Anchors the hint's top to the bottom of the field column, so the hint moves
                    // down if the fields grow.
                    top.linkTo(textFields.bottom)
                }
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // A hint from a string resource, in smaller, lighter text than the heading.
            Text(
                text = stringResource(R.string.use_latin),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    // A Material 2 top bar with a transparent background and zero elevation, so it blends with the
    // primary-coloured layout. The back arrow casts the context with as?, so if the context is not
    // an Activity the tap does nothing.
    TopAppBar(
        title = {
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The field values are read when the tap happens, not when the text is composed.
                // The fields are not cleared after saving, so a second tap resends the same
                // strings.
                Text(
                    text = stringResource(R.string.save),
                    modifier = Modifier.clickable {
                        // Validation and feedback come back through the view model's status
                        changePasswordViewModel.changePassword(
                            oldPass.text,
                            newPass.text,
                            confirmPass.text
                        )
                    }
                    , color = MaterialTheme.colorScheme.secondary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Thin,
                    style = MaterialTheme.typography.titleLarge
                )
                // Keeps the Save label 15dp away from the bar's end edge.
                Spacer(modifier = Modifier.width(15.dp))
            }


        },
        modifier = Modifier.padding(
            start = 0.dp,
            top = 27.dp,
            end = 5.dp,
            bottom = 20.dp
        ),
        navigationIcon = {
            IconButton(onClick = {
                (context as? Activity)?.onBackPressed()
            }) {
                // The arrow is tinted with the secondary colour to match the Save label and the
                // field text.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,

        )
}
