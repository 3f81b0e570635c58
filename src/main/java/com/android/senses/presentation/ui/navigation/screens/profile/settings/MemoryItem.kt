/*
 * Draws one row of a memory listing: a pill-shaped bar holding a colored dot, a label from a
 * string resource and a size in megabytes. The outer Box sets the 50 dp height, rounding and
 * background, while an inner ConstraintLayout places the three pieces, chaining the label after
 * the dot and pinning the size to the end edge.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * text is a string resource id, not literal text; color tints only the dot, while both texts use
 * the theme's secondary color.
 */
@Composable
internal fun MemoryItem(color: Color, text: Int, cacheSize: Double) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(shape = RoundedCornerShape(25.dp))
            .background(color = MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.CenterStart
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // These refs are the anchors that the constrainAs blocks below link to.
            val (dot, textMain, cache) = createRefs()
            Box(
                modifier = Modifier
                    .size(size = 15.dp)
                    .clip(shape = CircleShape)
                    .background(color = color)
                    .constrainAs(dot) {
                        // Linking both top and bottom to the parent centers the dot vertically;
                        // both texts do the same.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(anchor = parent.start, margin = 20.dp)
                    }
            )

            Text(
                modifier = Modifier
                    .constrainAs(textMain) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The label starts after the dot, so it shifts if the dot's size or margin
                        // changes.
                        start.linkTo(anchor = dot.end, margin = 20.dp)
                    },
                text = stringResource(text),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            )

            // The size prints the raw Double with no rounding, so 12.5 shows as "12.5 MB" and 3.0
            // as "3.0 MB".
            Text(
                modifier = Modifier
                    .constrainAs(cache) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(anchor = parent.end, margin = 20.dp)
                    },
                text = "$cacheSize MB",
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            )
        }
    }
}
