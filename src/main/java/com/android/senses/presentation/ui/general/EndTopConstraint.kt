/*
 * Places a composable 20.dp in from its parent's end edge and 90.dp down from its top, for
 * constrainAs.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            end.linkTo(parent.end, 20.dp)
            top.linkTo(parent.top, 90.dp)
        }
    }
}
