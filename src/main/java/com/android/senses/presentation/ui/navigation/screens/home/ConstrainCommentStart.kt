/*
 * Constraint lambda for constrainAs: aligns the element's start flush with the parent's start and
 * its bottom 70dp above the comment container's top.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainCommentStart(private val commentContainer: ConstrainedLayoutReference): ( ConstrainScope)-> Unit{
    override fun invoke(constrainAs: ConstrainScope){
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(commentContainer.top, margin = 70.dp)
    }
}
