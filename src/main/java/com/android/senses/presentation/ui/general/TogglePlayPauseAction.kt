/*
 * Flips the player's playWhenReady and the shared isPlaying flag on each call.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer


class TogglePlayPauseAction(
    private val exoPlayer: ExoPlayer,
    private val isPlaying: MutableState<Boolean>,
) :
    () -> Unit {
    override fun invoke() {
        exoPlayer.playWhenReady = !exoPlayer.playWhenReady
        // The flag is flipped on its own, so it agrees with playWhenReady only if the two already
        // matched.
        isPlaying.value = !isPlaying.value
    }
}
