/*
 * Colors the nickname field by the username check: a valid name gets the given tertiary color, and
 * any other name gets a fixed color.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue

import com.android.senses.data.util.checkUsernameCorrect

/**
 * This is a plain function, so the caller must run it again after every edit for the color to
 * follow the text.
 */
fun updateNicknameColor(
    tertiaryColor: Color,
    nickName: MutableState<TextFieldValue>,
    nicknameFieldColor: MutableState<Color>
) {
    if (checkUsernameCorrect(nickName.value.text)) {
        nicknameFieldColor.value = tertiaryColor
    } else {
        nicknameFieldColor.value = Color(color = 0xFFE8565B)
    }
}
