/*
 * Draws a white icon 18 dp tall that follows the shared isPlaying flag: a pause icon while playing
 * and a play icon otherwise.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.android.senses.R

@Composable
fun PlayPauseIcon(isPlaying: MutableState<Boolean>) {
    // Reading isPlaying.value during composition makes the icon recompose and swap whenever the
    // flag changes.
    val painter = if (isPlaying.value)
        painterResource(id = R.drawable.pause_fill)
    else
        painterResource(id = R.drawable.play_fill)
    // The description names the action a tap would take, matching the icon shown.
    val description = if (isPlaying.value) "Pause" else "Play"
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.height(18.dp),
        tint = Color.White
    )
}
