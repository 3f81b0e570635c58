/*
 * Draws a ring gauge of cache use. It observes the media, URL and total cache sizes as Compose
 * state, and draws a slice for the media share over a gray disc. An inner disc then covers the
 * slice's middle, and the total appears as text in the centre.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.android.senses.R
import com.android.senses.presentation.viewmodel.CacheViewModel

@Composable
fun MemoryCircle(cacheViewModel: CacheViewModel) {
    val mediaCacheSize by cacheViewModel.mediaCacheSize.observeAsState(0.0)
    val totalCacheSize by cacheViewModel.totalCacheSize.observeAsState(0.0)
    // The total sums both sizes, so it is worked out again whenever either of them changes.
    val urlCacheSize by cacheViewModel.URLCacheSize.observeAsState(0.0)
    LaunchedEffect(mediaCacheSize, urlCacheSize) { cacheViewModel.getTotalSize() }
    // The media size is divided by this fixed 1000 to get a fraction. For example, 250 gives 0.25,
    // which becomes a 90-degree sweep.
    val totalSizeInMB = 1000.0

    // When the media size is 0, the fraction is 0 and neither slice is drawn.
    val cacheUsedPercentage = (mediaCacheSize / totalSizeInMB)

    val primary = MaterialTheme.colorScheme.primary

    Box(
        modifier = Modifier
            .size(200.dp)
            .clip(CircleShape)
            .rotate(270f),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            val canvasWidth = size.width
            val canvasHeight = size.height
            val radius = canvasWidth.coerceAtMost(canvasHeight) / 2
            // The inner disc uses 70% of the radius, so slices show only in the outer 30% ring.
            val innerRadius = radius * 0.7f

            // Outer background circle
            val mediaCacheAngle = 360f * cacheUsedPercentage.toFloat()
            drawCircle(
                color = Color.Gray,
                radius = radius,
                center = Offset(canvasWidth / 2, canvasHeight / 2)
            )

            // This primary slice runs one degree past each end of the blue slice drawn next,
            // leaving a thin edge. At 0.25, primary spans -1 to 91 degrees and blue spans 0 to 90.
            if (0 < cacheUsedPercentage){
                drawSegment(
                    Offset(canvasWidth / 2, canvasHeight / 2),
                    radius,
                    -1f,
                    mediaCacheAngle + 2f,
                    primary
                )
            }

            if (0 < cacheUsedPercentage) {
                drawSegment(
                    Offset(canvasWidth / 2, canvasHeight / 2),
                    radius,
                    0f,
                    mediaCacheAngle,
                    Color(0xFF007AFF)
                )
            }
            // Drawn last so it hides the slices' inner parts.
            drawCircle(
                color = primary,
                radius = innerRadius,
                center = Offset(canvasWidth / 2, canvasHeight / 2)
            )
        }
        val totalSizeText = "${totalCacheSize.toString()}MB ${stringResource(R.string.total_size)}"
        // Rotating 90 degrees undoes the box's 270 degrees, so the text reads upright.
        Text(
            modifier = Modifier.rotate(90f),
            text = totalSizeText,
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center
        )
    }
}



fun DrawScope.drawSegment(center: Offset, radius: Float, startAngle: Float, sweepAngle: Float, color: Color) {
    val path = androidx.compose.ui.graphics.Path()
    path.moveTo(center.x, center.y)
    // With forceMoveTo false, arcTo adds a straight line from the centre to the arc's start.
    path.arcTo(
        rect = Rect(
            center.x - radius,
            center.y - radius,
            center.x + radius,
            center.y + radius
        ),
        startAngleDegrees = startAngle,
        sweepAngleDegrees = sweepAngle,
        forceMoveTo = false
    )
    // Closing adds the line back to the centre, completing a wedge that drawPath fills.
    path.close()
    drawPath(path, color)
}
