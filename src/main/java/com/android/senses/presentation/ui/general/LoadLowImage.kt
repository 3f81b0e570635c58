/*
 * Shows a network image cropped to fill its parent, using Glide with full disk caching and a
 * reduced encode quality for what it stores.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.android.senses.di.NetworkModule
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LoadLowImage(imageUrl: String) {
    val requestOption = RequestOptions()
        .encodeQuality(30)
    GlideImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        requestBuilderTransform = {
            it
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(NetworkModule.BASE_URL + imageUrl)
                .apply(requestOption)
        },
    )
}
