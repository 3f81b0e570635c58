package com.android.senses.presentation.ui.general

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

import kotlin.jvm.internal.Ref

/**
 * Reads the ref when disposed, so it releases whichever player the ref holds at that moment.
 */
class ReleaseExoPlayerOnDispose(private val exoPlayer: Ref.ObjectRef<ExoPlayer>) :
    DisposableEffectResult {
    override fun dispose() {
        exoPlayer.element.release()
    }
}
