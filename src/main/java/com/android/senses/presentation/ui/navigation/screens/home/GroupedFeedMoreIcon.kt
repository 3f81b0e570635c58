/*
 * Draws the white icon for the more button. It shows the dots drawable while the dots menu is
 * closed and the clear drawable while it is open. Its size is 20 dp when the visible-elements flag
 * is false and 8 dp when it is true.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.android.senses.R

@Composable
internal fun GroupedFeedMoreIcon(
    isDotsMenuVisible: MutableState<Boolean>,
    isVisibleElements: MutableState<Boolean>
) {
    // Both flags are read during composition, so a change to either one redraws the icon.
    val painter = if (!isDotsMenuVisible.value) {
        painterResource(id = R.drawable.dots_icon)
    } else {
        painterResource(id = R.drawable.clear_icon)
    }

    Icon(
        painter = painter,
        contentDescription = "more",
        modifier = Modifier
            .size(if (!isVisibleElements.value) 20.dp else 8.dp),
        tint = Color.White
    )
}
