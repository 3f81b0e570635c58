/*
 * Pins all four edges of an element to its parent's edges with no margin, so it spans the whole
 * parent.
 */
package com.android.senses.presentation.ui.general

import androidx.constraintlayout.compose.ConstrainScope

val FillParentConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
