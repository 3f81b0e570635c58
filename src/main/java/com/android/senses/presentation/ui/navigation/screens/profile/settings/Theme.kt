/*
 * Draws a full-screen theme picker with three options, Auto, Light and Dark, reads the current
 * choice from the view model's LiveData and writes a new choice back through setSystemTheme. The
 * centred outer Box stacks two children of identical layout. The first uses invisible copies of
 * the labels to size a panel that carries an inner shadow. The second draws the visible, clickable
 * labels on top of that panel. The innerShadow modifier draws the content, fills an offscreen
 * layer with the shadow colour, then erases a blurred, inset rounded rectangle from it so that
 * shadow remains only along the edges.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.presentation.viewmodel.ThemeViewModel

@Composable
fun Theme(themeViewModel: ThemeViewModel) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        // observeAsState without an initial value yields null until the LiveData emits. Null
        // matches none of the option strings, so no option gets a highlight background until a
        // value arrives.
        val theme by themeViewModel.currentTheme.observeAsState()

        //first of all we will create the neumorpy effect within our themes

        Box(
            modifier = Modifier.innerShadow(
                color = MaterialTheme.colorScheme.secondary.copy(
                    alpha = 0.4f
                ),
                cornersRadius = 30.dp,
                spread = 5.dp,
                blur = 10.dp,
            )
        ) {
            // These labels use transparent text and have no background or click handling. They
            // exist only to give the shadowed panel the same size as the visible column drawn over
            // it, so padding, font, shape and text must stay in step with that column.
            Column(content = {
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(shape = RoundedCornerShape(30.dp))
                ) {
                    Text(
                        text = "Auto",
                        color = Color.Transparent,
                        fontSize = 15.sp,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 40.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(shape = RoundedCornerShape(30.dp))
                ) {
                    Text(
                        text = "Light",
                        color = Color.Transparent,
                        fontSize = 15.sp,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 40.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(shape = RoundedCornerShape(30.dp))
                ) {
                    Text(
                        text = "Dark",
                        color = Color.Transparent,
                        fontSize = 15.sp,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 40.dp)
                    )
                }
            })
        }

        // Declared after the shadow box, so Box draws it on top. Because its layout matches the
        // sizing column, each highlighted pill lands inside the sunken panel.
        Box {
            Column(content = {
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(shape = RoundedCornerShape(30.dp))
                        .background(
                            if (theme == "Auto" || theme == "") MaterialTheme.colorScheme.secondary else Color.Transparent
                        )
                        .clickable {
                            // Tapping the option that is already selected skips the view model. An
                            // empty theme is highlighted as Auto but is not equal to "Auto", so
                            // tapping Auto in that state still calls setSystemTheme("Auto").
                            if (theme != "Auto") {
                                themeViewModel.setSystemTheme("Auto")
                            }
                        }
                ) {
                    // The text colour follows the same rule as the background: "Auto" and "" both
                    // count as selected and get onPrimary, while any other value, including null,
                    // gets onSecondary.
                    Text(
                        text = "Auto",
                        color = if (theme != "Auto" && theme != "") MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onPrimary,
                        fontSize = 15.sp,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 40.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(shape = RoundedCornerShape(30.dp))
                        .background(
                            if (theme == "Light") MaterialTheme.colorScheme.secondary else Color.Transparent
                        )
                        .clickable {
                            if (theme != "Light") {
                                themeViewModel.setSystemTheme("Light")
                            }
                        }
                ) {
                    Text(
                        text = "Light",
                        color = if (theme == "Light") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 15.sp,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 40.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(shape = RoundedCornerShape(30.dp))
                        .background(
                            if (theme == "Dark") MaterialTheme.colorScheme.secondary else Color.Transparent
                        )
                        .clickable {
                            if (theme != "Dark") {
                                themeViewModel.setSystemTheme("Dark")
                            }
                        }
                ) {
                    Text(
                        text = "Dark",
                        color = if (theme == "Dark") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 15.sp,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 40.dp)
                    )
                }
            })
        }
    }
}

/**
 * Adds a shadow inside the bounds of a rounded element. spread and blur soften and widen the
 * shadow band, and an offset on one axis insets the hole from one side only.
 */
fun Modifier.innerShadow(
    color: Color = Color.Black,
    cornersRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    blur: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = drawWithContent {

    // Draw the content first, the shadow goes on top of it
    drawContent()

    val rect = Rect(Offset.Zero, size)
    val paint = Paint()
    // The framework paint is the Android Paint behind the Compose paint, so the xfermode and mask
    // filter set on it apply to the later draws made with paint.
    val frameworkPaint = paint.asFrameworkPaint()

    // Save the current drawing layer
    val canvas = this.drawContext.canvas
    paint.color = color
    paint.isAntiAlias = true
    // The offscreen layer keeps the DST_OUT erase confined to the shadow fill, so the content
    // already drawn underneath is not cut away.
    canvas.saveLayer(rect, paint)
    // Fills the whole layer with the shadow colour, rounded to the element's corners.
    canvas.drawRoundRect(
        left = rect.left,
        top = rect.top,
        right = rect.right,
        bottom = rect.bottom,
        radiusX = cornersRadius.toPx(),
        radiusY = cornersRadius.toPx(),
        paint = paint
    )

    // Remove the drawing area of the content
    frameworkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    // Radius of the blurred shape
    if (blur.toPx() > 0) {
        // Blurring the hole's edge makes the shadow fade inward instead of ending in a hard line.
        // Only a positive blur installs a mask filter.
        frameworkPaint.maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
    }

    // Sets the position of the shape with the minimum space from the left and top side
    val left = if (offsetX > 0.dp) rect.left + offsetX.toPx() else rect.left
    // A positive offset moves only the left or top edge of the hole inward. For example, offsetX =
    // 4dp starts the hole 4dp from the left while the right edge stays put, which thickens the
    // shadow on the left.
    val top = if (offsetY > 0.dp) rect.top + offsetY.toPx() else rect.top

    // Sets the position of the shape with the maximum space from the right and bottom side
    val right = if (offsetX < 0.dp) rect.right + offsetX.toPx() else rect.right
    // A negative offset pulls only the right or bottom edge in, which thickens the shadow on that
    // side.
    val bottom = if (offsetY < 0.dp) rect.bottom + offsetY.toPx() else rect.bottom
    // Under DST_OUT only the source alpha matters, so opaque black removes the shadow fill
    // completely wherever the hole is drawn.
    paint.color = Color.Black
    // Spread is split across both sides. The Theme screen's 5dp spread insets each edge by 2.5dp,
    // and the 10dp blur then feathers that boundary.
    canvas.drawRoundRect(
        left = left + spread.toPx() / 2,
        top = top + spread.toPx() / 2,
        right = right - spread.toPx() / 2,
        bottom = bottom - spread.toPx() / 2,
        radiusX = cornersRadius.toPx(),
        radiusY = cornersRadius.toPx(),
        paint = paint
    )

    // Restore the layer to the initial mode
    frameworkPaint.xfermode = null
    // Clears the mode and filter so they do not carry over to any later use of this paint.
    frameworkPaint.maskFilter = null
    // Restoring the layer composites the remaining shadow ring over the content drawn at the
    // start.
    canvas.restore()
}
