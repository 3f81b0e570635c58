/*
 * Supplies ConstraintLayout constraints that place an element relative to the comment container,
 * with its end 70 dp in from the container's end and its top 5 dp below the container's top.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CommentContainerConstraints(
    private val commentContainer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(commentContainer.end, 70.dp)
            top.linkTo(commentContainer.top, 5.dp)
        }
    }
}
