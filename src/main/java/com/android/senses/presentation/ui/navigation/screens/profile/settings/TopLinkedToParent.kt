/*
 * Pins an element's top edge to the top of its parent, for use as a constrainAs block.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.constraintlayout.compose.ConstrainScope

class TopLinkedToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
