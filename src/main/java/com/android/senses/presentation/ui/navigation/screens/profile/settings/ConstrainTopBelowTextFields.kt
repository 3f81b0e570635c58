/*
 * Constraint block that places a composable's top 20 dp below the bottom of the given text-fields
 * reference and leaves its other edges unconstrained here.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopBelowTextFields(
    private val textFields: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(textFields.bottom, 20.dp)
    }
}
