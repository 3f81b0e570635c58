/*
 * Reusable constraint block that links a composable's bottom edge to its parent's bottom edge with
 * a 5 dp margin.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GroupedFeedBottomAnchor : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 5.dp)
    }
}
