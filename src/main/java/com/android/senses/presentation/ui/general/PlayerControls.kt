/*
 * Draws a play/pause button and a volume button inside a ConstraintLayout that the caller owns.
 * Both share the caller's ExoPlayer and the caller's state objects, so each click changes both the
 * player and the state its icon reads. The references and the scope must all come from the same
 * ConstraintLayout.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerControls(
    private val scope: ConstraintLayoutScope,
    private val playAndPause: ConstrainedLayoutReference,
    private val volume: ConstrainedLayoutReference,
    private val exoPlayer: ExoPlayer,
    private val isPlaying: MutableState<Boolean>,
    private val isVolumeOff: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // run makes scope the receiver, which constrainAs needs because it is a member of
        // ConstraintLayoutScope.
        scope.run {
            // zIndex(1f) draws each button above siblings left at the default zIndex of 0.
            IconButton(
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(playAndPause, TopEndConstraints)
                    .zIndex(1f),
                onClick = PlayPauseToggle(exoPlayer, isPlaying)
            ) {
                PlayPauseIcon(isPlaying)
            }
            // The volume button is placed relative to the play/pause button.
            val volumeConstraint = remember(playAndPause) {
                // Kept across recompositions and rebuilt only when the playAndPause reference
                // changes.
                BelowPlayPauseConstraints(playAndPause)
            }
            IconButton(
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(volume, volumeConstraint)
                    .zIndex(1f),
                onClick = ToggleVolumeAction(exoPlayer, isVolumeOff)
            ) {
                VolumeIcon(isVolumeOff)
            }
        }
    }
}
