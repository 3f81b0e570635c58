/*
 * Constraint block with an empty body; like EmptyConstraint, it adds no links.
 */
package com.android.senses.presentation.ui.navigation.bottombar

import androidx.constraintlayout.compose.ConstrainScope

internal object NoOpConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) { }
}
