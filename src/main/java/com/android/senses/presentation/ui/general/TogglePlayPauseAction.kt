package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import kotlin.jvm.internal.Ref

class TogglePlayPauseAction(
    private val exoPlayer: Ref.ObjectRef<ExoPlayer>,
    private val isPlaying: MutableState<Boolean>,
) :
    () -> Unit {
    override fun invoke() {
        // Both values flip independently, so they stay consistent only if they start in agreement.
        exoPlayer.element.playWhenReady = !exoPlayer.element.playWhenReady
        isPlaying.value = !isPlaying.value
    }
}
