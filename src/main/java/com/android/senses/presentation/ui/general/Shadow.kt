/*
 * Adds a Modifier that paints a rounded, optionally blurred rectangle behind the content as a
 * shadow. The rectangle is the content bounds grown by spread on every side and then shifted by
 * the offsets, drawn through the framework Paint so a blur mask filter can be attached.
 */
package com.android.senses.presentation.ui.general

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.shadow(
    color: Color = Color.Black,
    transparency: Float = 1f,
    borderRadius : Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    modifier: Modifier = Modifier
) = this.then(
    modifier.drawBehind {
        // Scale the color's own alpha by the requested transparency
        val shadowColor = Color(
            color.red,
            color.green,
            color.blue,
            (color.alpha * transparency).coerceIn(0f, 1f)
        ).toArgb()
        // Example at density 2 on a 100 by 50 px box with spread 4.dp and offsetY 2.dp: spread is
        // 8 px, so left is -8, top is -4, right is 108 and bottom is 62.
        val spreadPx = spread.toPx()
        val left = (0f - spreadPx) + offsetX.toPx()
        val top = (0f - spreadPx) + offsetY.toPx()
        val right = size.width + spreadPx + offsetX.toPx()
        val bottom = size.height + spreadPx + offsetY.toPx()

        drawIntoCanvas { canvas ->
            val paint = Paint().apply {
                // The blur filter is only created for a non-zero radius, so a zero radius gives a
                // sharp-edged shadow.
                if (blurRadius!= 0.dp) {
                    asFrameworkPaint().maskFilter = BlurMaskFilter(blurRadius.toPx(),BlurMaskFilter.Blur.NORMAL)
                }
                asFrameworkPaint().color = shadowColor
            }
            // Both corner radii are equal, so the corners are circular rather than elliptical.
            canvas.drawRoundRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                radiusX = borderRadius.toPx(),
                radiusY = borderRadius.toPx(),
                paint = paint,
            )
        }
    }
)
