package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import com.android.senses.data.lifecycleobserver.AppLifecycleObserver

import kotlin.jvm.internal.Ref

class ExoPlayerLifecycleObserver(
    private val exoPlayer: Ref.ObjectRef<ExoPlayer>,
    private val isPlaying: MutableState<Boolean>,
) : AppLifecycleObserver {
    /**
     * isPlaying records whether playback is wanted, so a paused player stays paused after
     * returning to the foreground.
     */
    override fun onAppForegrounded() {
        if (isPlaying.value) {
            exoPlayer.element.playWhenReady = true
        }
    }

    /**
     * Leaves isPlaying unchanged, so foregrounding can restore the previous state.
     */
    override fun onAppBackgrounded() {
        exoPlayer.element.playWhenReady = false
    }
}
