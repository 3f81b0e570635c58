package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer


class ToggleVolumeAction(
    private val exoPlayer: ExoPlayer,
    private val isVolumeOff: MutableState<Boolean>,
) :
    () -> Unit {
    override fun invoke() {
        // The volume is chosen from the value of isVolumeOff before it flips below: off turns on.
        if (isVolumeOff.value) exoPlayer.volume = 1f
        else exoPlayer.volume = 0f
        isVolumeOff.value = !isVolumeOff.value
    }
}
