package com.android.senses.presentation.ui.general

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

import kotlin.jvm.internal.Ref

class StopAndReleaseExoPlayerOnDispose(private val exoPlayer: Ref.ObjectRef<ExoPlayer>) :
    DisposableEffectResult {
    /**
     * Reads the ref at dispose time. After release the player cannot be used again.
     */
    override fun dispose() {
        exoPlayer.element.stop()
        exoPlayer.element.release()
    }
}
