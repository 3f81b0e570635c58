/*
 * Provides the title, back and add pieces that ProfileController places in its top bar for the
 * profile, followers, followings and feed screens. The title and icon bodies are composable
 * lambdas held in the *Content objects and drawn through ProfileTopBarTitle and ProfileTopBarIcon,
 * which carry the shared styling. The public functions call ProfileControllerSingletons' lambdas
 * as plain two-argument functions with the current composer. Back buttons go through the
 * activity's back dispatcher, and the add buttons navigate the outer controller to
 * "Add_sense_screen".
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.android.senses.R

// Top bar pieces of ProfileController. Each one draws the shared lambda instance of
// ProfileControllerSingletons with the composer of the caller.

@Composable
fun followingsTitle() = ProfileControllerSingletons.followingsTitle(currentComposer, 0)

/**
 * All three back buttons share ProfileBackButton and differ only in the icon lambda passed in.
 */
@Composable
fun followingsNavigationIcon(context: Context) = ProfileBackButton(context, ProfileControllerSingletons.followingsBackIcon)

@Composable
fun followersTitle() = ProfileControllerSingletons.followersTitle(currentComposer, 0)

@Composable
fun followersNavigationIcon(context: Context) = ProfileBackButton(context, ProfileControllerSingletons.followersBackIcon)

@Composable
fun profileTitle() = ProfileControllerSingletons.profileTitle(currentComposer, 0)

// Opens the editor, a destination of the outer graph.
@Composable
fun profileActions(navHostControllerOuter: NavHostController) {
    // Unlike feedActions, this leaves the bottom bar as it is when opening the editor.
    IconButton(onClick = { navHostControllerOuter.navigate("Add_sense_screen") }) {
        ProfileControllerSingletons.profileAddIcon(currentComposer, 0)
    }
}

@Composable
fun feedTitle() = ProfileControllerSingletons.feedTitle(currentComposer, 0)

@Composable
fun feedNavigationIcon(context: Context) = ProfileBackButton(context, ProfileControllerSingletons.feedBackIcon)

@Composable
fun feedActions(hideOrShowBottomBar: (Boolean) -> Unit, navHostControllerOuter: NavHostController) {
    // The bottom bar is hidden before navigating, the same order as the home bar's add button.
    IconButton(onClick = {
        hideOrShowBottomBar(false)
        navHostControllerOuter.navigate("Add_sense_screen")
    }) {
        ProfileControllerSingletons.feedAddIcon(currentComposer, 0)
    }
}

// Goes through the activity's dispatcher, so the tap acts like system back.
@Composable
private fun ProfileBackButton(context: Context, icon: Function2<Composer, Int, Unit>) {
    // The safe cast yields null when the context is not a ComponentActivity, and in that case the
    // tap does nothing.
    IconButton(onClick = { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }) {
        // The icon lambda is invoked with the composer current inside IconButton's content, so it
        // draws as the button's child.
        icon(currentComposer, 0)
    }
}

/**
 * Shared title style of the profile bars: 22sp and thin, smaller than the home title's 30sp.
 */
@Composable
private fun ProfileTopBarTitle(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 22.sp,
        fontWeight = FontWeight.W100,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Every icon is 24dp and tinted with the secondary colour, so the drawables follow the colour
 * scheme.
 */
@Composable
private fun ProfileTopBarIcon(id: Int, contentDescription: String) {
    Icon(
        painter = painterResource(id),
        contentDescription = contentDescription,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.secondary
    )
}

/**
 * Each object holds one composable lambda, created when the object is first used, so every reader
 * gets that same instance rather than a new lambda per composition.
 */
internal object FollowingsTitleContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarTitle(stringResource(R.string.followings_top)) }
}

internal object FollowingsBackIconContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarIcon(R.drawable.arrow_back, "Back") }
}

internal object FollowersTitleContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarTitle(stringResource(R.string.followers_top)) }
}

internal object FollowersBackIconContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarIcon(R.drawable.arrow_back, "Back") }
}

internal object ProfileTitleContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarTitle(stringResource(R.string.profile_top_title)) }
}

internal object ProfileAddIconContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarIcon(R.drawable.add_icon, "Add sense") }
}

internal object FeedTitleContent {
    /**
     * The feed title is a fixed string, the only title here not read from resources.
     */
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarTitle("Feed") }
}

internal object FeedBackIconContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarIcon(R.drawable.arrow_back, "Back") }
}

internal object FeedAddIconContent {
    val INSTANCE: @Composable () -> Unit = { ProfileTopBarIcon(R.drawable.add_icon, "Add sense") }
}
