/*
 * Shows a full-size cropped Glide image over a theme-coloured backdrop, optionally darkening its
 * top and bottom edges. Children draw in emission order, so the backdrop lies under the image and
 * the gradient strips lie over it.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.senses.di.NetworkModule
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * When fromServer is true, imageUrl is appended to NetworkModule.BASE_URL by plain string
 * concatenation with no separator added, so the two parts must already fit together.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LoadImage(
    imageUrl: String,
    isGragientNeed: Boolean,
    fromServer: Boolean
) {
    ConstraintLayout() {
        // Has no constrainAs but is sized by fillMaxSize, so the theme background shows wherever
        // the image has not painted.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        )
        val (
            containerGradient1,
            containerGradient2
        ) = createRefs()

        // The load call in the transform replaces this model, so with fromServer true the prefixed
        // URL is what gets fetched; DiskCacheStrategy.ALL caches both the source and the
        // transformed data on disk.
        GlideImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            requestBuilderTransform = {
                // Relative paths from the server are resolved against the media host
                it.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(if(fromServer) "${NetworkModule.BASE_URL}$imageUrl" else imageUrl)
            }
        )
        if (isGragientNeed) {
            val gradientColors = listOf(Color.Black, Color.Transparent)
            val gradientBrush = Brush.verticalGradient(gradientColors)
            // The reversed list runs from Transparent to Black, so the bottom strip darkens toward
            // the bottom edge and mirrors the top one.
            val reverseGradientBrush = Brush.verticalGradient(gradientColors.reversed())
            // An empty Column that serves only as a 200 dp painted strip; alpha 0.7 caps the black
            // at 70% opacity.
            Column(
                modifier = Modifier
                    .constrainAs(containerGradient1) {
                        top.linkTo(parent.top)
                    }
                    .height(200.dp)
                    .fillMaxWidth()
                    .alpha(0.7f)
                    .background(gradientBrush),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

            }
            Column(
                modifier = Modifier
                    .constrainAs(containerGradient2) {
                        bottom.linkTo(parent.bottom)
                    }
                    .height(200.dp)
                    .fillMaxWidth()
                    .alpha(0.7f)
                    .background(reverseGradientBrush),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

            }
        }
    }
}
