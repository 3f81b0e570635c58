/*
 * Constrains an element's top edge to the photo's bottom edge with a margin of minus 50 dp, for
 * use as a constrainAs block.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBelowPhoto(private val photo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(photo.bottom, margin = (-50).dp)
    }
}
