/*
 * Plays one video inside a Compose screen through an ExoPlayer shown in a PlayerView, with
 * optional play/pause and mute buttons and dark gradients over the top and bottom edges. The
 * player is built once from the video path and released when the composable leaves. The caller's
 * playWhenReady drives both the player and the local isPlaying flag. The buttons and the app
 * foreground observer read and change that flag. For type 4, a player listener calls turnPage when
 * the video ends while this is the current page.
 */
package com.android.senses.presentation.ui.general

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.android.senses.App
import com.android.senses.data.lifecycleobserver.AppLifecycleObserver
import com.android.senses.di.NetworkModule
import kotlinx.coroutines.launch

@UnstableApi
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoPlayer(
    video: String,
    photo: String? = null,
    playWhenReady: Boolean,
    isCurrentPage: Boolean,
    isVisibleButtons: Boolean,
    fromServer: Boolean,
    type: Int,
    turnPage: () -> Unit
) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()

    // Remembered without keys, so later changes to video or fromServer are ignored while this
    // composable stays on screen. For example, fromServer true with video "v/a.mp4" gives BASE_URL
    // directly followed by "v/a.mp4", with no separator added.
    val videoUri by remember {
        mutableStateOf(
            if (fromServer) {
                "${NetworkModule.BASE_URL}${Uri.parse(video)}"
            } else {
                Uri.parse(video).toString()
            }
        )
    }

    // Built once per composition. prepare() starts buffering right away, so playback can begin as
    // soon as playWhenReady is set. The progressive source reads a single media file through the
    // DefaultDataSource factory, which handles both local and http URIs.
    val exoPlayer = remember {
        val exo = ExoPlayer.Builder(context).build()
        val baseDataSourceFactory = DefaultDataSource.Factory(context)
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSource.Factory(context, baseDataSourceFactory)
        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUri))
        exo.setMediaSource(mediaSource)
        exo.prepare()
        exo
    }

    // Runs when the caller's playWhenReady changes, so a later pause or play on the player stays
    // until then.
    remember(playWhenReady) { exoPlayer.playWhenReady = playWhenReady }
    // Runs on every recomposition. Types other than 2, 3 and 4 keep whatever repeat mode the
    // player already has. Type 4 must not loop, because a looping player never reaches
    // STATE_ENDED, and the page-turn listener below would never fire.
    when (type) {
        2 -> exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        3 -> exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        4 -> exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
    }

    // Tracks what the buttons last asked for and starts from playWhenReady. The LaunchedEffect
    // below resets it whenever playWhenReady changes.
    var isPlaying by remember { mutableStateOf(playWhenReady) }
    // Starts muted. The volume is pushed to the player only inside the button block, so without
    // buttons the player keeps its own volume.
    var isVolumeOff by remember { mutableStateOf(true) }

    // Assumes the application class is App. Any other application class throws ClassCastException
    // here.
    val app = context.applicationContext as App
    DisposableEffect(key1 = app) {
        // Pause playback while the app is in the background
        val observer = object : AppLifecycleObserver {
            // Resumes only when isPlaying is true, so a video paused with its button stays paused
            // after the app returns to the foreground.
            override fun onAppForegrounded() {
                if (isPlaying) {
                    exoPlayer.play()
                }
            }

            override fun onAppBackgrounded() {
                exoPlayer.pause()
            }
        }
        app.addAppLifecycleObserver(observer)
        // The observer is removed before release, so a later foreground event cannot call play()
        // on a released player.
        onDispose {
            app.removeAppLifecycleObserver(observer)
            exoPlayer.release()
        }
    }

    // Keeps the button icons and the foreground observer in step with the caller after it flips
    // playWhenReady, for example when the user swipes to another page.
    LaunchedEffect(key1 = playWhenReady) {
        isPlaying = playWhenReady
    }

    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }

    // Turn to the next page once the current video has played to the end. One listener at a
    // time, replaced when isCurrentPage changes.
    if (type == 4) DisposableEffect(isCurrentPage) {
        // Within one listener it lets STATE_ENDED trigger turnPage once, until STATE_READY re-arms
        // it.
        var finishedPlaying = true
        // Reads the isCurrentPage value captured when this effect started. The effect is re-keyed
        // on that value, so the old listener is removed and a fresh one is added with the new
        // value.
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (isCurrentPage) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            finishedPlaying = true
                        }

                        Player.STATE_ENDED -> {
                            if (finishedPlaying) {
                                // turnPage runs on the composition's scope, which is cancelled
                                // when this composable leaves. finishedPlaying is cleared inside
                                // the launched block, so it turns false only once that coroutine
                                // runs.
                                coroutineScope.launch {
                                    finishedPlaying = false
                                    turnPage()
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
        exoPlayer.addListener(listener)
        onDispose { exoPlayer.removeListener(listener) }
    }

    ConstraintLayout(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        // Only player, volumeButton, livePhotoVideoButton, playAndPauseButton and the two
        // gradients are constrained. All of them are pinned to the parent's edges.
        val (player, playAndPauseButton, livePhotoVideoButton, volumeButton, gradient1, gradient2) = createRefs()
        // update is empty because the same exoPlayer is attached once in the factory and never
        // swapped.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = exoPlayer
                    useController = false
                }
            },
            modifier = Modifier
                .constrainAs(player) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(Color.Black),
            update = { }
        )

        // Controls appear only when isVisibleButtons is false. Type 2 gets its own single button
        // further down.
        if (!isVisibleButtons && type != 2) {
            // Turning off minimum interactive enforcement stops the Material IconButtons from
            // being padded out to the minimum touch-target size.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false
            ) {
                // Set during composition, so the current mute state is reapplied on every
                // recomposition of this block, not only on clicks.
                exoPlayer.volume = if (isVolumeOff) 0f else 1f
                // Toggles the player first and then the flag. The icon flips on the next
                // recomposition, which the isPlaying state change triggers.
                IconButton(
                    onClick = {
                        if (isPlaying) exoPlayer.pause() else exoPlayer.play()
                        isPlaying = !isPlaying
                    },
                    modifier = Modifier
                        .constrainAs(playAndPauseButton) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        }
                        .zIndex(1f)
                ) {
                    Icon(
                        imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
                IconButton(
                    onClick = {
                        isVolumeOff = !isVolumeOff
                        exoPlayer.volume = if (isVolumeOff) 0f else 1f
                    },
                    modifier = Modifier
                        .constrainAs(volumeButton) {
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .zIndex(1f)
                ) {
                    Icon(
                        imageVector = if (isVolumeOff) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }

        // The icon here always shows PlayArrow, while a click still toggles playback and
        // isPlaying.
        if (!isVisibleButtons && type == 2) {
            IconButton(
                onClick = {
                    if (isPlaying) exoPlayer.pause() else exoPlayer.play()
                    isPlaying = !isPlaying
                },
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(livePhotoVideoButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .zIndex(1f)
            ) {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        // The gradients go from opaque black to transparent. The top one is darkest at the top
        // edge, and the reversed one is darkest at the bottom edge.
        val colors: List<Color> = listOf(
            Color(0xFF000000),
            Color.Transparent
        )
        val gradientBrush: Brush = Brush.verticalGradient(colors)
        val reverseGradientBrush = Brush.verticalGradient(colors.reversed())

        // These are empty Columns used only as 200dp overlays. With alpha 0.7, the darkest point
        // is 70% black. They are declared after the PlayerView, so they draw above it. The
        // buttons' zIndex of 1 keeps them above both gradients.
        Column(
            modifier = Modifier
                .constrainAs(gradient1) {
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
                .constrainAs(gradient2) {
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
