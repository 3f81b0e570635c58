package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Only the top edge is constrained, and it follows the given photo reference rather than the
 * parent.
 */
private class ProfilePhotoConstraints(
    private val profilePhoto: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Negative margin pulls the content up so it overlaps the photo.
        scope.top.linkTo(anchor = profilePhoto.bottom, margin = (-50).dp)
    }
}

// The content panel, pulled up over the bottom of the photo.
internal fun feedConstraints(profilePhoto: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    ProfilePhotoConstraints(profilePhoto)
