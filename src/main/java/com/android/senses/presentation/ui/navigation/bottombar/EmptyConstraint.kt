/*
 * Constraint block that links nothing, so constrainAs adds no position rules.
 */
package com.android.senses.presentation.ui.navigation.bottombar

import androidx.constraintlayout.compose.ConstrainScope

internal object EmptyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) { }
}
