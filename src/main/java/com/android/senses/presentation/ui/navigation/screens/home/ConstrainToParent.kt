/*
 * A reusable ConstraintLayout block that links all four edges to the parent, which centers a
 * smaller composable at the default bias.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
