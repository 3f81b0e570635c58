/*
 * Pins the header info column to the parent's top-start corner with zero margins; the object
 * doubles as a ConstrainScope receiver lambda.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ProfileStartAndTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start, margin = 0.dp)
        scope.top.linkTo(anchor = scope.parent.top, margin = 0.dp)
    }
}

// The profile header's info column.
internal val profileInfoConstraints: ConstrainScope.() -> Unit = ProfileStartAndTopToParent
