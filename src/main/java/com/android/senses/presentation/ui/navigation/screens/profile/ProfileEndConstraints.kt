/*
 * Pins the header action row to the parent's top-end corner; the object doubles as a
 * ConstrainScope receiver lambda.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ProfileEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The negative margin places it 10dp past the parent's end edge.
        scope.end.linkTo(anchor = scope.parent.end, margin = (-10).dp)
        scope.top.linkTo(anchor = scope.parent.top, margin = 0.dp)
    }
}

// The profile header's action row.
internal val profileActionsConstraints: ConstrainScope.() -> Unit = ProfileEndConstraints
