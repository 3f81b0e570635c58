/*
 * Constraint block that links an element's top, start and end to its parent, centering it
 * horizontally at the top and leaving its bottom free.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainTopStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
