/*
 * Constraint block that links all four edges of an element to its parent; with default
 * wrap-content dimensions this centers the element rather than stretching it.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainFillParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
