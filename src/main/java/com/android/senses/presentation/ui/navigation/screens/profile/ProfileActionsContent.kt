/*
 * Draws the profile's action button and supplies the constraints of the report menu it can open.
 * The click handler comes from ProfileDotsMenuClick, built from the same isHostUser flag, so the
 * icon and the action always switch together. The two MutableState flags are shared with the
 * screen that draws the menus.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.android.senses.R
import com.android.senses.domain.models.userdata.info.UserData

// Dots button of another user's profile (opens the share / report menu), share button of your own.
@Composable
fun ProfileActionsContent(
    isHostUser: Boolean,
    share: (String) -> Unit,
    user: UserData?,
    isDotsMenuVisible: MutableState<Boolean>,
    isReportMenuVisible: MutableState<Boolean>
) {
    // ProfileDotsMenuClick is constructed on every recomposition and used as the onClick function,
    // carrying the user and both menu states.
    IconButton(onClick = ProfileDotsMenuClick(isHostUser, share, user, isDotsMenuVisible, isReportMenuVisible)) {
        // The secondary tint applies to either drawable, drawn at 25dp, slightly larger than the
        // 24dp top-bar icons.
        Icon(
            painter = painterResource(if (isHostUser) R.drawable.dots_icon else R.drawable.square_and_arrow_up),
            contentDescription = "profile actions",
            modifier = Modifier.size(25.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

// The report menu, below the photo under the dots button.
internal fun reportMenuConstraints(profileImage: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(profileImage.bottom, margin = 15.dp)
    end.linkTo(parent.end, margin = 20.dp)
}
