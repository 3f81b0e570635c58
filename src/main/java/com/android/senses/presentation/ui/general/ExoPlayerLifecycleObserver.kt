/*
 * Pauses the player when the app goes to the background, and resumes it on return only if the
 * shared isPlaying flag is still set.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import com.android.senses.data.lifecycleobserver.AppLifecycleObserver


class ExoPlayerLifecycleObserver(
    private val exoPlayer: ExoPlayer,
    private val isPlaying: MutableState<Boolean>,
) : AppLifecycleObserver {
    override fun onAppForegrounded() {
        if (isPlaying.value) {
            exoPlayer.playWhenReady = true
        }
    }

    override fun onAppBackgrounded() {
        // isPlaying is left unchanged here, so it still holds the playing state when the app
        // returns.
        exoPlayer.playWhenReady = false
    }
}
