package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.general.Feed
import com.android.senses.presentation.viewmodel.HostViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * "Host_feed_screen": the host's senses full screen, opened at the grid item that was tapped.
 * Likes, bookmarks, comments and follows are sent as the signed-in user through profileViewModel;
 * hostViewModel holds the list and counts the view stats.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeedHost(
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    navHostControllerInner: NavHostController,
    navHostControllerOuter: NavHostController,
    profileViewModel: ProfileViewModel,
    hostViewModel: HostViewModel,
    userId: Int,
    closeFeed: () -> Unit
) {
    val user by profileViewModel.user.observeAsState()
    val listOfSenses by hostViewModel.currentUserFeed.observeAsState(listOf())
    val followings by profileViewModel.followings.observeAsState(listOf())
    val comments by profileViewModel.currentComments.observeAsState(listOf())
    val updating by profileViewModel.updating.observeAsState(false)
    val stopUpdating by hostViewModel.stopUpdating.observeAsState(false)

    Feed(
        hideOrShowBottomBar = hideOrShowBottomBar,
        hideOrShowTopAppBar = hideOrShowTopAppBar,
        listOfSenses = listOfSenses ?: listOf(),
        isUpdating = hostViewModel.isUpdateInProgress.get(),
        openedPage = hostViewModel.currentUserSelectedFeedItem.value ?: 0,
        navHostController = navHostControllerInner,
        myId = user?.id ?: 0,
        followingsList = followings,
        commentLink = comments,
        updating = updating,
        openProfile = {
            // This host is already open under the feed; another user opens as a new host on the
            // section's own host route.
            if (it == userId) {
                closeFeed()
            } else if (it != user?.id) {
                profileViewModel.addIdToList(it)
                navHostControllerOuter.currentDestination?.route?.let { route -> navHostControllerOuter.navigate(route) }
            }
        },
        updateFeed = { if (!stopUpdating) hostViewModel.getUserSenses(userId) },
        getComments = { profileViewModel.getComments(it) },
        likeSense = { id, sense ->
            profileViewModel.likeSense(id)
            hostViewModel.changeSenseInfo(sense, true, sense.likes + 1)
        },
        dislikeSense = { id, sense ->
            profileViewModel.dislikeSense(id)
            hostViewModel.changeSenseInfo(sense, false, sense.likes - 1)
        },
        clickFollow = { id, _ -> profileViewModel.follow(id, true) },
        clickUnfollow = { id, _ -> profileViewModel.unfollow(id, true) },
        startCountStats = { hostViewModel.startCountStats(it) },
        closeComments = {},
        share = {},
        addToBookmarks = { id, sense ->
            profileViewModel.addToBookmarks(id)
            hostViewModel.changeSenseInfo(sense, hasBookmark = true)
        },
        deleteFromBookmarks = { id, sense ->
            profileViewModel.removeFromBookmarks(id)
            hostViewModel.changeSenseInfo(sense, hasBookmark = false)
        },
        turnThePage = {},
        refresh = { hostViewModel.refreshFeed() },
        scrollToAnotherFeed = {},
        hide = { _, _ -> },
        publishComment = { text, senseId, parentId ->
            profileViewModel.addCommentToList(senseId, parentId, text)
            profileViewModel.addComment(senseId, parentId, text)
        },
        deleteComment = {
            profileViewModel.deleteComment(it)
            profileViewModel.deleteCommentFromList(it)
        },
        editComment = { comment, text -> profileViewModel.editComment(comment, text) },
        removeSense = {}
    )
}
