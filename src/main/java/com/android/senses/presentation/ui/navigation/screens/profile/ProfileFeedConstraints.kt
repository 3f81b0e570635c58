/*
 * Builds the constraint block for the follower and following counters, anchored to a given layout
 * reference rather than only to the parent.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ProfileFeedConstraints(
    private val feed: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The bottom sits 45dp above the feed's top edge.
        scope.bottom.linkTo(anchor = feed.top, margin = 45.dp)
        // It is inset 17dp from the parent's start.
        scope.start.linkTo(anchor = scope.parent.start, margin = 17.dp)
    }
}

// The followers and followings counters, above the content panel.
internal fun subscribersConstraints(feed: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    ProfileFeedConstraints(feed)
