/*
 * Stateless constraint block that places a composable's top 100 dp below its parent's top. No
 * other edge is constrained.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParentTopWithMargin : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 100.dp)
    }
}
