/*
 * Stateless ConstraintLayout block that links top, bottom, start and end to the parent's matching
 * edges, so one shared object serves every composable that uses it.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFillParent : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
