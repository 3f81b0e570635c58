/*
 * Draws a ring of equal arcs, one per page, separated by fixed gaps, and thickens the arc for the
 * current page. The draw lambda is remembered and rebuilt only when radius, density, page count or
 * current page change, then handed to a Canvas.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PageIndicator(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier,
    radius: Dp = 50.dp,
) {
    val density = LocalDensity.current.density
    // Keying the remember on all four inputs makes a page change produce a new lambda, so the
    // Canvas redraws.
    val drawPageIndicator = remember<DrawScope.() -> Unit>(radius, density, pageCount, currentPage) {
        {
            val firstIndex = 0
            val endIndex = pageCount

            val pageIndicatorRadius = radius.toPx() / density
            val strokeWidth = 2f
            val indicatorsCount = pageCount
            val gapAngle = 10f
            // Arcs are centred in the Canvas, whatever its size.
            val center = Offset(size.width / 2, size.height / 2)

            // The gaps between arcs are taken out of the full circle first. With 4 pages: (360 - 3
            // * 10) / 4 = 82.5 degrees per arc.
            val sweepAngle = (360f - (indicatorsCount - 1) * gapAngle) / indicatorsCount

            for (i in 0 until indicatorsCount) {
                // With 4 pages, arcs start at 0, 92.5, 185 and 277.5 degrees, measured clockwise
                // from the 3 o'clock position.
                var startAngle = i * (sweepAngle + gapAngle)
                val isCurrentPage = i == currentPage

                val color = Color.White
                var adjustedStrokeWidth = strokeWidth
                // The current page is drawn with a 5-pixel stroke; every other arc uses 2 pixels.
                val highlightedStrokeWidth = strokeWidth + 3f
                if (isCurrentPage && currentPage != -1) {
                    adjustedStrokeWidth = highlightedStrokeWidth
                }

                if (i == firstIndex || i == endIndex) {
                    val gapAdjustment = gapAngle / 3
                    // This moves the arc forward by a third of the gap, about 3.33 degrees,
                    // without shortening its sweep.
                    startAngle += gapAdjustment
                }

                // The arc's bounding square is centred on the Canvas, with a side of twice the
                // radius.
                val topLeft = Offset(
                    x = center.x - pageIndicatorRadius,
                    y = center.y - pageIndicatorRadius
                )

                drawArc(
                    color = color,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = topLeft,
                    size = Size(
                        width = pageIndicatorRadius * 2,
                        height = pageIndicatorRadius * 2
                    ),
                    style = Stroke(width = adjustedStrokeWidth)
                )
            }
        }
    }
    Canvas(
        modifier = modifier,
        onDraw = drawPageIndicator
    )
}
