/*
 * Builds a PlayerView bound to the given ExoPlayer for embedding in a layout. The built-in
 * controls are hidden and disabled, the view fills its parent, and the video is zoomed to cover
 * the view, cropping any overflow.
 */
package com.android.senses.presentation.ui.general

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView


class PlayerViewFactory(private val context: Context, private val exoPlayer: ExoPlayer)
    : (android.content.Context) -> PlayerView {
    override fun invoke(viewContext: Context): PlayerView {
        // The view is created with the context given to the constructor, not the viewContext
        // passed to invoke.
        return PlayerView(context).apply {
            hideController()
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player = exoPlayer
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
