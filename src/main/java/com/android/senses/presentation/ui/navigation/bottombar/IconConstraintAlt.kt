/*
 * Same links as IconConstraint: end and top tied to the icon's with -3.dp margins, so the corner
 * sits 3.dp outside the icon's top-end corner.
 */
package com.android.senses.presentation.ui.navigation.bottombar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconConstraintAlt(
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            end.linkTo(icon.end, (-3).dp)
            top.linkTo(icon.top, (-3).dp)
        }
    }
}
