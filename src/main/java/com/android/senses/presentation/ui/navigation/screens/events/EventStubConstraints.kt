/*
 * Each extension runs inside a constrainAs block and takes the reference of the element above it,
 * so the caller creates the references together and passes each one to the element below it.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constraints of EventStub: the placeholder cards on top, then the texts chained below them.

internal fun ConstrainScope.constraintEventCards() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

internal fun ConstrainScope.constraintBigText(eventCards: ConstrainedLayoutReference) {
    // Vertical gaps down the chain are 20dp here, then 30dp, then 15dp.
    top.linkTo(eventCards.bottom, margin = 20.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

internal fun ConstrainScope.constraintMiddleText(bigText: ConstrainedLayoutReference) {
    top.linkTo(bigText.bottom, margin = 30.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

internal fun ConstrainScope.constraintBottomText(middleText: ConstrainedLayoutReference) {
    top.linkTo(middleText.bottom, margin = 15.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

internal fun ConstrainScope.constraintBottomSpace(bottomText: ConstrainedLayoutReference) {
    // Sits directly under the bottom text with no margin, and is pinned to the start only rather
    // than centred like the texts.
    top.linkTo(bottomText.bottom)
    start.linkTo(parent.start)
}
