/*
 * Constraint lambdas that the editor applies through constrainAs; each is a val, so one lambda
 * instance serves every use.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints of the editor's layouts. The sense box fills the screen, the empty-state add row is
 * centred, the description sits 140dp above the bottom and the buttons below it.
 */
internal val senseBoxConstraints: ConstrainScope.() -> Unit = ConstrainFillParent()

internal val addButtonAndTextBlock: ConstrainScope.() -> Unit = ConstrainFillParent()

internal val bottomTextBlock: ConstrainScope.() -> Unit = ConstrainBottomWithOffset()

/**
 * Centred horizontally between the parent's edges, 60dp above its bottom.
 */
internal val buttonConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, margin = 60.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * Uses the same 60dp bottom margin as buttonConstraints so both line up, but is held 20dp from the
 * end instead of centred.
 */
internal val sideButtonConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, margin = 60.dp)
    end.linkTo(parent.end, margin = 20.dp)
}
