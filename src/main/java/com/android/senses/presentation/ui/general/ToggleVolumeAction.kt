package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import kotlin.jvm.internal.Ref

class ToggleVolumeAction(
    private val exoPlayer: Ref.ObjectRef<ExoPlayer>,
    private val isVolumeOff: MutableState<Boolean>,
) :
    () -> Unit {
    override fun invoke() {
        // The volume is chosen from the value of isVolumeOff before it flips below: off turns on.
        if (isVolumeOff.value) exoPlayer.element.volume = 1f
        else exoPlayer.element.volume = 0f
        isVolumeOff.value = !isVolumeOff.value
    }
}
