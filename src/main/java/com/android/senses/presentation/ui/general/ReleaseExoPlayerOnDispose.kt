/*
 * Releases the given ExoPlayer when the Compose effect that returns this result leaves the
 * composition.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer


class ReleaseExoPlayerOnDispose(private val exoPlayer: ExoPlayer) :
    DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
