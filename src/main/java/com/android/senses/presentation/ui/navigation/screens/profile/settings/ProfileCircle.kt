/*
 * Draws a round profile picture framed by two concentric rings in the current Material theme's
 * secondary and primary colors.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.android.senses.presentation.ui.general.LoadImage

@Composable
fun ProfileCircle(size : Dp, imageUrl : String) {
    // Secondary ring, primary ring and the image, stacked and centered
    Box(contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(size)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondary))
        // This circle is 3.dp smaller and centered, so a 1.5.dp secondary ring shows on each side;
        // with size 40.dp it is 37.dp wide.
        Box(
            Modifier
                .size(size - 3.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary))
        // The image box is 5.dp smaller, for example 35.dp for size 40.dp, which leaves a 1.dp
        // primary ring, and the clip keeps the picture round.
        Box(
            Modifier
                .size(size - 5.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart){
            LoadImage(imageUrl = imageUrl, isGragientNeed = false, fromServer = true)

        }
    }

}
