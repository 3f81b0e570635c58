/*
 * Renders a rounded comment input whose text lives with the caller: the field shows commentText
 * and hands every edit to setText. A circular trailing button acts by mode. With isEditing set, it
 * confirms an edit through editComment. Otherwise it sends non-blank text through reply or
 * publishComment, chosen by isReply, and then empties the field. Each successful action hides the
 * soft keyboard, reports openKeyboard(false) and clears focus. The caller-supplied focusRequester
 * lets code outside this function move focus into the field.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 * isEditing is checked before isReply, so when both are true the button confirms an edit and never
 * sends a reply.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentTextArea(
    openKeyboard: (Boolean) -> Unit,
    publishComment: (String) -> Unit,
    editComment: () -> Unit,
    reply: (String) -> Unit,
    commentText: TextFieldValue,
    setText: (TextFieldValue) -> Unit,
    isEditing: Boolean,
    isReply: Boolean,
    focusRequester: FocusRequester,
) {
    val focusManager = LocalFocusManager.current
    // The keyboard controller can be null, which is why the hide calls below use ?. and are then
    // skipped.
    val keyboard = LocalSoftwareKeyboardController.current
    // Clipping the outer Box to a 25dp rounded shape gives the whole row, button included, its
    // rounded outline.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(25.dp)), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.background(MaterialTheme.colorScheme.primary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is controlled by the caller: it only changes when setText causes the
                // caller to pass back a new commentText. The 0.95 fraction takes 95% of the
                // available width.
                TextField(value = commentText,
                    onValueChange = {
                        setText(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.95f)
                        .onFocusChanged { focusData ->
                            // Below Android 11 the keyboard state is tracked through focus changes
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                // Focus gain reports true and focus loss reports false. On Android
                                // 11 and later nothing is reported here, so openKeyboard only
                                // hears false, from the button handlers.
                                openKeyboard(focusData.isFocused)
                            }
                        }
                        .clip(RoundedCornerShape(25.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.secondary, fontSize = 15.sp
                    ),
                    placeholder = {
                        Text(text = "Write a comment...")
                    },
                    trailingIcon = {
                        if (isEditing) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 15.dp, end = 2.dp)
                                    .background(
                                        MaterialTheme.colorScheme.secondary, CircleShape
                                    )
                                    .size(48.dp)
                                    .clickable {
                                        // The edit path skips the blank check and leaves the text
                                        // in place. editComment takes no argument, so the caller
                                        // must read the edited text from its own state.
                                        editComment()
                                        // The keyboard is hidden before openKeyboard(false), so
                                        // the caller's flag changes after the hide request has
                                        // been made.
                                        keyboard?.hide()
                                        openKeyboard(false)
                                        // Clearing focus also fires onFocusChanged with isFocused
                                        // false. Below Android 11, openKeyboard(false) is
                                        // therefore called a second time.
                                        focusManager.clearFocus()
                                    }, contentAlignment = Alignment.Center
                            ) {
                                // The icon is tinted primary on a secondary-colored 48dp circle,
                                // reversing the colors of the field. The checkmark is 20dp, while
                                // the send arrow is 30dp.
                                Icon(
                                    painter = painterResource(id = R.drawable.checkmark),
                                    contentDescription = "search icon",
                                    modifier = Modifier.size(20.dp),
                                    tint = MaterialTheme.colorScheme.primary,
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .padding(start = 15.dp, end = 2.dp)
                                    .background(
                                        MaterialTheme.colorScheme.secondary, CircleShape
                                    )
                                    .size(48.dp)
                                    .clickable {
                                        // isNotBlank rejects whitespace-only input. For "   " a
                                        // tap does nothing: the text stays, and the keyboard and
                                        // focus are unchanged.
                                        if (commentText.text.isNotBlank()) {
                                            // The text is sent before the field is cleared, so
                                            // reply or publishComment receive the full string.
                                            if (isReply) {
                                                reply(commentText.text)
                                            } else {
                                                publishComment(commentText.text)
                                            }
                                            // A fresh TextFieldValue replaces both the text and
                                            // the selection, so the cursor moves back to the start
                                            // of the empty field.
                                            setText(TextFieldValue(""))
                                            keyboard?.hide()
                                            openKeyboard(false)
                                            focusManager.clearFocus()
                                        }
                                    }, contentAlignment = Alignment.Center
                            ) {
                                // The send arrow is 30dp, larger than the 20dp checkmark, inside
                                // the same 48dp circular button.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_upward_icon),
                                    contentDescription = "search icon",
                                    modifier = Modifier.size(30.dp),
                                    tint = MaterialTheme.colorScheme.primary,
                                )
                            }
                        }
                    },
                    maxLines = 4,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences, autoCorrectEnabled = true
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.primary
                    )
                )
            }
        }
    }
}
