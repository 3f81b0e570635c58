/*
 * Builds the home section's inner navigation graph and connects its two screens to FeedViewModel
 * and ProfileViewModel. Their LiveData is observed as Compose state at the top, so each emission
 * recomposes the graph and passes fresh lists and the own id down to HomeScreen and
 * HostController. Taps on the screens become view-model calls here, and comment changes go to both
 * models so the feed's sheet stays in step. The inner controller moves between the feed and host
 * routes, and the outer one leaves the section.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.presentation.ui.navigation.screens.profile.host.HostController
import com.android.senses.presentation.viewmodel.FeedViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * Home section graph: the feeds on "Home_main_screen" and another user's profile on "Home_host".
 */
@Composable
fun HomeGraph(
    navHostControllerHomeInner: NavHostController,
    navHostControllerOuter: NavHostController,
    hideOrShowBottomBar: (Boolean) -> Unit,
    topAppBarVisibilityToggle: (Boolean) -> Unit,
    feedViewModel: FeedViewModel,
    profileViewModel: ProfileViewModel
) {
    // observeAsState(listOf()) gives an empty list before the first emission, and the ?: listOf()
    // at the call site covers a null emitted later.
    val listOfSenses by feedViewModel.listOfSenses.observeAsState(listOf())
    // user has no initial value, so it stays null until the profile loads, and myId falls back to
    // 0 until then.
    val user by profileViewModel.user.observeAsState()
    val followings by profileViewModel.followings.observeAsState(listOf())
    val userHostIdList by profileViewModel.userHostIdList.observeAsState(listOf())
    // The scope is handed to PublishCommentAction, and coroutines launched in it are cancelled
    // when HomeGraph leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Another user's id opens their profile inside home; the own id leaves for "Profile_screen".
    val openProfile: (Int) -> Unit = {
        if (profileViewModel.user.value?.id != it) {
            // The id is stored before navigating, so the host route reads it as the last entry of
            // userHostIdList when it composes.
            profileViewModel.addIdToList(it)
            navHostControllerHomeInner.navigate(HomeScreens.HOME_HOST)
        } else navHostControllerOuter.navigate("Profile_screen")
    }

    // Both routes live on navHostControllerHomeInner, and the feed is the start destination, so
    // popping every host returns to it.
    NavHost(navController = navHostControllerHomeInner, startDestination = HomeScreens.HOME_MAIN) {
        composable(route = HomeScreens.HOME_MAIN) {
            // Deletions go to both view models because the home sheet reads feedViewModel's list
            // while the request goes through profileViewModel.
            HomeScreen(
                feedViewModel = feedViewModel,
                profileViewModel = profileViewModel,
                listOfSenses = listOfSenses ?: listOf(),
                navHostController = navHostControllerHomeInner,
                myId = user?.id ?: 0,
                followingsList = followings ?: listOf(),
                hideOrShowBottomBar = hideOrShowBottomBar,
                hideOrShowTopAppBar = topAppBarVisibilityToggle,
                openProfile = openProfile,
                likeSense = { profileViewModel.likeSense(it) },
                dislikeSense = { profileViewModel.dislikeSense(it) },
                clickFollow = { profileViewModel.follow(it, true) },
                clickUnfollow = { profileViewModel.unfollow(it, true) },
                addToBookmarks = { profileViewModel.addToBookmarks(it) },
                removeFromBookmarks = { profileViewModel.removeFromBookmarks(it) },
                publishComment = PublishCommentAction(profileViewModel, feedViewModel, { text, senseId, parentId ->
                    profileViewModel.addComment(senseId, parentId, text)
                }, coroutineScope),
                deleteComment = {
                    profileViewModel.deleteComment(it)
                    feedViewModel.deleteCommentFromList(it)
                },
                // The home sheet shows feedViewModel's comments, so the edit is applied there too.
                editComment = { comment, text ->
                    profileViewModel.editComment(comment, text)
                    feedViewModel.currentComments.value?.let { list -> feedViewModel.currentComments.postValue(list.map { if (it == comment) it.copy(text = text) else it }) }
                }
            )
        }
        // The host screen shows the last id pushed to userHostIdList, or 0 when the list is empty.
        composable(route = HomeScreens.HOME_HOST) {
            // Passing openProfile as addIdToList lets a tap inside a host stack another host on
            // this same route, while a tap on the own id still leaves for the outer
            // "Profile_screen".
            HostController(
                navHostController = navHostControllerHomeInner,
                navHostControllerOuter = navHostControllerOuter,
                hideOrShowBottomBar = hideOrShowBottomBar,
                profileViewModel = profileViewModel,
                userHostId = if (userHostIdList.isNullOrEmpty()) 0 else userHostIdList!!.last(),
                addIdToList = openProfile
            )
        }
    }
}
