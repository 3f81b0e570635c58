/*
 * Constrains a ConstraintLayout element so it sits directly above a dots-menu reference and shares
 * its end edge.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GroupedFeedDotsMenuConstraints(
    private val dotsMenu: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(dotsMenu.end)
        // The element's bottom ends 5dp above the menu's top.
        scope.bottom.linkTo(dotsMenu.top, 5.dp)
    }

}
