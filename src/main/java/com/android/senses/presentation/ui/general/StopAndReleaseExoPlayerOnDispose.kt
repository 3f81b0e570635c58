/*
 * When the Compose effect that returns this result is disposed, stops playback and then releases
 * the given ExoPlayer, in that order.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer


class StopAndReleaseExoPlayerOnDispose(private val exoPlayer: ExoPlayer) :
    DisposableEffectResult {
    override fun dispose() {
        exoPlayer.stop()
        exoPlayer.release()
    }
}
