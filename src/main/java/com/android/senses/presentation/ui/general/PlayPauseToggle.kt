/*
 * Click handler that flips the player's playWhenReady and flips a Compose state alongside it, so a
 * UI reading that state recomposes.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class PlayPauseToggle(
    private val exoPlayer: ExoPlayer,
    private val isPlaying: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {

        exoPlayer.playWhenReady =
            !exoPlayer.playWhenReady
        isPlaying.value = !isPlaying.value
    }
}
