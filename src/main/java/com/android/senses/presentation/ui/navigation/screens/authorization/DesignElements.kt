/*
 * Draws two pill-shaped containers for the authorization screens: one outlines caller content in a
 * given color and lays it out in a row, the other fills a capsule with the theme's secondary color
 * and makes it clickable. Both use a 55 dp height, 50 dp side insets and a 30 dp corner radius, so
 * they line up when stacked.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BorderColoredField(
    content: @Composable () -> Unit,
    color: Color
){
    // The border is drawn first, and the clip that follows keeps child content inside the rounded
    // corners.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(55.dp)
        .padding(start = 50.dp, end = 50.dp)
        .border(1.dp, color, RoundedCornerShape(30.dp))
        .clip(RoundedCornerShape(30.dp)),
        contentAlignment = Alignment.Center){
        // SpaceBetween pushes the first and last children of content to opposite ends.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

/**
 * onClick is used only by the default modifier, so a caller passing its own modifier must add its
 * own background and clickable.
 */
@Composable
fun BackgroundColoredButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(55.dp)
        .padding(start = 50.dp, end = 50.dp)
        .clip(RoundedCornerShape(30.dp))
        .background(color = MaterialTheme.colorScheme.secondary)
        .clickable { onClick() }
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ){
            content()
        }
    }
}
