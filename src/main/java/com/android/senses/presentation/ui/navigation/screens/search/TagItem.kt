/*
 * Draws one tag as a rounded chip labelled with its name after a leading '#', and reports the bare
 * tag name to onClick when tapped. The click uses a remembered interaction source and no
 * indication, so no ripple is drawn.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.domain.models.search.Tag

@Composable
fun TagItem(tag: Tag, onClick: (String) -> Unit) {
    // Remembered so the same source is kept across recompositions of this item.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(25.dp))
            .background(MaterialTheme.colorScheme.background)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Passes tagName without the '#' prefix that the label adds.
                onClick(tag.tagName)
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // The padding sits on the Text, inside the clipped background, so the chip's coloured area
        // includes it.
        Text(
            text = "#${tag.tagName}",
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.W300,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
