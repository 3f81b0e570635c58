/*
 * Pins an element 17 dp in from the parent's end edge and 90 dp down from its top edge.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val TopEndConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 17.dp)
    top.linkTo(parent.top, 90.dp)
}
