/*
 * Glide request transform that loads a fixed remote GIF into a given request builder, caching both
 * the source and the decoded data on disk.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

private object ProfileGifRequest : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return requestBuilder
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load("https://i.gifer.com/VwDf.gif")
    }
}
