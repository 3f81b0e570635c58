/*
 * Pins a composable's top edge to its parent's top with no margin, for constrainAs.
 */
package com.android.senses.presentation.ui.general

import androidx.constraintlayout.compose.ConstrainScope

internal object TopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
