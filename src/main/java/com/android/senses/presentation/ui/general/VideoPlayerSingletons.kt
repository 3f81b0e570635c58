/*
 * Keeps the live-photo badge for VideoPlayer as one composable lambda with no receiver, cast to a
 * Function2 of Composer and change flags. It draws the livephoto drawable 18 dp tall, tinted
 * white.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.android.senses.R

// Shared composable lambda used by VideoPlayer, created once with a fixed group key.
// Named apart from the ComposableSingletons class the Compose compiler generates for VideoPlayer.kt.
@Suppress("UNCHECKED_CAST")
internal object VideoPlayerSingletons {
    /**
     * Held in an object so one instance is reused on every composition instead of allocating a
     * lambda each time; it takes only the Composer and its Int change flags.
     */
    var livePhotoIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(-1599969223, false, @Composable fun() {
        // The tint colours the drawable's visible pixels white, so its own source colours do not
        // show.
        Icon(
            painter = painterResource(R.drawable.livephoto),
            contentDescription = "liva photo",
            modifier = Modifier.height(18.dp),
            tint = Color.White
        )
    }) as Function2<Composer, Int, Unit>
}
