package com.android.senses.presentation.ui.general

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * Defines a spinner
 * @param size: size of the spinner
 * @param isOn: whether the dash pattern is shifted by the loader phase
 * @param color: color of the spinner
 *
 */
@Composable
fun Spinner(size: Dp, isOn: Boolean, color: Color) {
    var loaderPhase by remember { mutableFloatStateOf(0f) }

    // This is the circumference for diameter size, 2π·(size/2); dashes are sized from it, so they
    // scale with size.
    val circumference = (Math.PI * 2).toFloat() * (size / 2)
    val degreesPerTurn = 360F

    /* stroke: Used to create a stroke effect, such as cap, join, and path */

    Box(
        modifier = Modifier
            .size(size)
            .graphicsLayer { } /* GL used to apply transformations to scale rotate, etc.. */,
        contentAlignment = Alignment.Center
    ) {
        val infiniteTransition = rememberInfiniteTransition()
        val degrees by infiniteTransition.animateFloat(
            initialValue = 0F,
            targetValue = 360F,
            animationSpec = infiniteRepeatable(
                animation = tween((360 / degreesPerTurn * 3000).toInt(), easing = FastOutSlowInEasing)
            ), label = ""
        )
        Canvas(
            modifier = Modifier
                .size(size)
        ) {
            val strokeWidth = size / 15
            // The stroke is centred on this radius, so half of its width lies outside the canvas
            // bounds.
            val strokeRadius = size / 2
            var rotationAngle: Float
            if (isOn)
                rotationAngle = loaderPhase
            else
                rotationAngle = 0F
            val segmentCount = 20F
            // Dash and gap are each a twentieth of the circumference, so ten dash–gap pairs fit
            // around the ring. For size 100.dp, circumference is about 314.16.dp and each dash
            // about 15.7.dp.
            val dashLength = circumference.toPx() / segmentCount
            val spinnerEffect: PathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dashLength, dashLength),
                rotationAngle
            )
            val stroke = Stroke(
                width = strokeWidth.toPx(),
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
                pathEffect = spinnerEffect
            )

            // The dash pattern rotates with the whole circle, and FastOutSlowInEasing makes every
            // turn speed up and then slow down.
            rotate(degrees, this.center) {
                drawCircle(
                    color = color,
                    radius = strokeRadius.toPx(),
                    style = stroke
                )
            }
        }
    }
}

/**
 * Defines the effect that show the spinner is disappearing on the page
 * @param needToStop: it's changed when the spinner needs to disappear
 *
 */
@Composable
fun SplashSpinner(needToStop: Boolean) {
    val initialValue = 100f
    val minimumDuration = 1000
    var animatedFloat by remember { mutableStateOf(initialValue) }
    // On stop, the target goes from 100 to 900, so the spinner grows ninefold while it fades.
    val animatedValue: Float = if (needToStop) animatedFloat * 9 else animatedFloat
    val scaleAnimation by animateFloatAsState(
        targetValue = animatedValue,
        animationSpec = tween(minimumDuration),
        label = ""
    )
    var animatedFloatAlpha by remember { mutableStateOf(1f) }
    // On stop, alpha reaches 0 after 800 ms, which is 200 ms before the 1000 ms scale animation
    // ends.
    val animatedValueAlpha: Float = if (needToStop) animatedFloatAlpha * 0f else animatedFloatAlpha
    val alphaDuration = 800
    val alphaAnimation by animateFloatAsState(
        targetValue = animatedValueAlpha,
        animationSpec = tween(alphaDuration),
        label = ""
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        Spinner(scaleAnimation.dp, true, MaterialTheme.colorScheme.secondary.copy(alphaAnimation))
    }
}
