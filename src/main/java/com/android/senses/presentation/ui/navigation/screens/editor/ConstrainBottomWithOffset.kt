/*
 * Reusable constraint block that pins an element's bottom 140 dp above its parent's bottom, for
 * use with constrainAs.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainBottomWithOffset : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom, margin = 140.dp)
}
