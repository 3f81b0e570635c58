/*
 * Draws a white 20 dp icon chosen from the shared isVolumeOff flag: the speaker with waves while
 * muted, and the crossed-out speaker otherwise.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.android.senses.R

@Composable
fun VolumeIcon(isVolumeOff: MutableState<Boolean>) {
    // The icon shows the state a tap would switch to, not the current one, because
    // ToggleVolumeAction flips this same flag.
    val painter = if (isVolumeOff.value)
        painterResource(id = R.drawable.speaker_wave_2)
    else
        painterResource(id = R.drawable.speaker_slash_fill)
    // Likewise, the description names the action, for example "Volume on" while muted.
    val description = if (isVolumeOff.value) "Volume on" else "Volume off"
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
}
