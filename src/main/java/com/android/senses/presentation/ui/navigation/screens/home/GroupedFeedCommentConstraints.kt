/*
 * Pins a ConstraintLayout element near the top-end corner of a comment container reference.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GroupedFeedCommentConstraints(
    private val commentContainer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // The element's end sits 70dp inside the container's end, and its top sits 5dp below the
        // container's top.
        scope.end.linkTo(commentContainer.end, 70.dp)
        scope.top.linkTo(commentContainer.top, 5.dp)
    }

}
