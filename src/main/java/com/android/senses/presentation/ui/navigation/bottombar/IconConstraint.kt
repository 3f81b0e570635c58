/*
 * Links a composable's end and top to the given icon's end and top with -3.dp margins. In a
 * left-to-right layout, its corner sits 3.dp right of the icon's top-end corner and 3.dp above it.
 */
package com.android.senses.presentation.ui.navigation.bottombar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconConstraint(
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            end.linkTo(icon.end, (-3).dp)
            top.linkTo(icon.top, (-3).dp)
        }
    }
}
