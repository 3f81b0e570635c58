/*
 * Constraint lambda for constrainAs: pins the element's bottom 70dp above the comment container's
 * top and its end 10dp in from the parent's end.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainCommentEnd(private val commentContainer: ConstrainedLayoutReference): ( ConstrainScope)-> Unit{
    override fun invoke(constrainAs: ConstrainScope){
        constrainAs.bottom.linkTo(commentContainer.top, margin = 70.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 10.dp)
    }
}
