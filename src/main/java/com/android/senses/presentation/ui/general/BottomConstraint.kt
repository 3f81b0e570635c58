/*
 * Pins a composable's bottom edge to its parent's bottom with no margin, for use with constrainAs.
 */
package com.android.senses.presentation.ui.general

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
