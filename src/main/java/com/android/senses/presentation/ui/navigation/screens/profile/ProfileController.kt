/*
 * Hosts the profile section's own navigation graph inside a Scaffold and picks a top bar that
 * matches the inner graph's current route. A LaunchedEffect keyed on the inner nav controller
 * registers a destination listener that writes into remembered state. Reading that state inside
 * topBar makes the bar recompose whenever the route changes. The graph can hide the bar through
 * the setter lambda handed to NavigationGraphProfile. The outer controller reaches only the
 * profile and feed actions, while the main controller goes only to the graph.
 * ProfileControllerSingletons keeps composable lambda instances in mutable JVM fields, each with a
 * matching getter.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.presentation.ui.navigation.screens.messenger.NotImplementedDialog
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

// Shared composable lambda instances used by the profile controller.
// Named apart from the ComposableSingletons class the Compose compiler generates for this file.
@Suppress("ClassName", "UNCHECKED_CAST")
object ProfileControllerSingletons {

    /**
     * Each field is built once, when the object is first initialized, by wrapping a content object
     * in composableLambdaInstance with a fixed integer key and tracking turned off. The cast lets
     * callers invoke it as a plain (Composer, Int) function.
     */
    @JvmField
    var followingsTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1540526721,
        false,
        FollowingsTitleContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var followingsBackIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        933126943,
        false,
        FollowingsBackIconContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var followersTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1264237048,
        false,
        FollowersTitleContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var followersBackIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1668602646,
        false,
        FollowersBackIconContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var profileTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -970807751,
        false,
        ProfileTitleContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var profileAddIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -566442153,
        false,
        ProfileAddIconContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var feedTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1356257884,
        false,
        FeedTitleContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var feedBackIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1089114746,
        false,
        FeedBackIconContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var feedAddIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        703664613,
        false,
        FeedAddIconContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * Each getter reads the field directly, so reassigning one of these vars changes what both field
     * readers and getter callers receive. The same instance is returned on every call.
     */
    fun getFollowingsTitle(): Function2<Composer, Int, Unit> = followingsTitle

    fun getFollowingsBackIcon(): Function2<Composer, Int, Unit> = followingsBackIcon

    fun getFollowersTitle(): Function2<Composer, Int, Unit> = followersTitle

    fun getFollowersBackIcon(): Function2<Composer, Int, Unit> = followersBackIcon

    fun getProfileTitle(): Function2<Composer, Int, Unit> = profileTitle

    fun getProfileAddIcon(): Function2<Composer, Int, Unit> = profileAddIcon

    fun getFeedTitle(): Function2<Composer, Int, Unit> = feedTitle

    fun getFeedBackIcon(): Function2<Composer, Int, Unit> = feedBackIcon

    fun getFeedAddIcon(): Function2<Composer, Int, Unit> = feedAddIcon
}

/**
 * The three controllers are kept apart: the inner one created here drives only the profile graph,
 * navHostControllerOuter is passed to the toolbar actions, and navHostControllerMain is passed
 * only into the graph.
 */
@Composable
fun ProfileController(
    hideOrShowBottomBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
    navHostControllerOuter: NavHostController,
    themeViewModel: ThemeViewModel,
    navHostControllerMain: NavHostController,
) {
    // The inner controller is remembered, so recompositions keep the same back stack and the
    // LaunchedEffect key stays stable.
    val navController = rememberNavController()
    // The seed is whatever destination exists at first composition and may be null. A null route
    // matches no branch below, so no bar is drawn until the listener reports a destination.
    val currentDestinationState = remember { mutableStateOf(navController.currentDestination) }
    // Reading through the delegate inside topBar subscribes that lambda to the state, so only the
    // bar recomposes on a route change.
    val currentDestination by currentDestinationState
    val context = LocalContext.current
    // Starts hidden; in this file only the dialog's onClose writes it, back to false.
    val isMessageDialogVisible = remember { mutableStateOf(false) }
    // Starts shown; the graph flips it through the lambda passed as its third argument.
    val isTopAppBarVisible = remember { mutableStateOf(true) }
    // With a stable key, the listener is added and getUserData is called once each time this
    // composable enters composition, not on every recomposition.
    LaunchedEffect(navController) {
        // Keep the top bar in sync with the inner navigation graph.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentDestinationState.value = destination
        }
        // Opening the tab reloads the user's data (the cached copy is already shown) and the first
        // page of senses.
        profileViewModel.getUserData()
    }
    Scaffold(
        topBar = {
            if (isTopAppBarVisible.value) {
                // All four bars share this modifier, so spacing and stacking stay identical across
                // routes. The zIndex of 2 draws the bar above lower-z siblings in the same parent.
                val topBarModifier = Modifier
                    .padding(
                        start = 0.dp, top = 27.dp,
                        end = 5.dp, bottom = 20.dp
                    )
                    .zIndex(2f)
                // Branches are matched on exact route strings, so a renamed route in the graph
                // silently leaves that screen with no bar.
                when (currentDestination?.route) {
                    "Followings_screen" -> {
                        // The followings bar has a title and a navigation icon but no actions. It
                        // is transparent with zero elevation, so the screen shows through.
                        TopAppBar(
                            title = { followingsTitle() },
                            modifier = topBarModifier,
                            navigationIcon = { followingsNavigationIcon(context) },
                            backgroundColor = Color.Transparent,
                            elevation = 0.dp
                        )
                    }

                    "Followers_screen" -> {
                        // Same layout as the followings bar, with the followers title and icon.
                        TopAppBar(
                            title = { followersTitle() },
                            modifier = topBarModifier,
                            navigationIcon = { followersNavigationIcon(context) },
                            backgroundColor = Color.Transparent,
                            elevation = 0.dp
                        )
                    }

                    "Profile_screen" -> {
                        // The profile root gets no navigation icon, only actions, and these use
                        // the outer controller rather than the inner one.
                        TopAppBar(
                            title = { profileTitle() },
                            modifier = topBarModifier,
                            actions = { profileActions(navHostControllerOuter) },
                            backgroundColor = Color.Transparent,
                            elevation = 0.dp
                        )
                    }

                    "Feed_screen" -> {
                        // Only the feed bar has both a navigation icon and actions. Its actions
                        // also receive hideOrShowBottomBar.
                        TopAppBar(
                            title = { feedTitle() },
                            modifier = topBarModifier,
                            navigationIcon = { feedNavigationIcon(context) },
                            actions = { feedActions(hideOrShowBottomBar, navHostControllerOuter) },
                            backgroundColor = Color.Transparent,
                            elevation = 0.dp
                        )
                    }
                }
            }
        },
        content = {
            NavigationGraphProfile(
                navController,
                hideOrShowBottomBar,
                { isTopAppBarVisible.value = it },
                profileViewModel,
                themeViewModel,
                navHostControllerMain,
            )
            if (isMessageDialogVisible.value) {
                // Closing resets the flag, and the dialog leaves composition on the next pass.
                NotImplementedDialog(onClose = { isMessageDialogVisible.value = false })
            }
        }
    )
}
