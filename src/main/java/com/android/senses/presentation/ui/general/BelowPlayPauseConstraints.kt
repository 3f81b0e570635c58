/*
 * Places an element 15 dp below the bottom of the play and pause control and 17 dp in from the
 * parent's end edge.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implements the function type, so an instance can be passed wherever a ConstrainScope block is
 * expected.
 */
class BelowPlayPauseConstraints(private val playAndPause: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(playAndPause.bottom, 15.dp)
            end.linkTo(parent.end, 17.dp)
        }
    }
}
