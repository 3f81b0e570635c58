package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref

internal class PlayPauseToggle(
    private val exoPlayer: Ref.ObjectRef<ExoPlayer>,
    private val isPlaying: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {

        // Both values are negated independently; the UI flag is never read back from the player.
        exoPlayer.element.playWhenReady =
            !exoPlayer.element.playWhenReady
        isPlaying.value = !isPlaying.value
    }
}
