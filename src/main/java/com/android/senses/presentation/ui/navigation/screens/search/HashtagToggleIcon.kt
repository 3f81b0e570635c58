/*
 * Draws an arrow icon that flips a caller-owned open/closed flag for the hashtag list and then
 * removes focus from whatever holds it. Because the MutableState is passed in, the list and this
 * icon read and write the same flag, and the icon recomposes when it changes.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource

import com.android.senses.R

internal class HashtagToggleIcon(
    private val hashtagListOpen: MutableState<Boolean>,
    private val focusManager: FocusManager
){
    @Composable
    operator fun invoke(){
        // The rotation follows the flag: -90 degrees when open, 180 when closed. The null
        // indication turns off the visual press feedback.
        Icon(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = "open list",
            modifier = Modifier
                .rotate(if (hashtagListOpen.value) -90f else 180f)
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null
                ) {
                    hashtagListOpen.value = !hashtagListOpen.value
                    // Runs after the toggle on every click, so a focused input loses focus whether
                    // the list opens or closes.
                    focusManager.clearFocus()
                },
            tint = MaterialTheme.colorScheme.secondary
        )

    }
}
