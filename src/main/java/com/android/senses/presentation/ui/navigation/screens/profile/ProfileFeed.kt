package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.general.Feed
import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * "Feed_screen": the user's own senses full screen, opened at the grid item that was tapped.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileFeed(
    navHostController: NavHostController,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel
) {
    val user by profileViewModel.user.observeAsState()
    val listOfSenses by profileViewModel.currentUserFeed.observeAsState(listOf())
    val followings by profileViewModel.followings.observeAsState(listOf())
    val comments by profileViewModel.currentComments.observeAsState(listOf())
    val updating by profileViewModel.updating.observeAsState(false)
    val stopUpdating by profileViewModel.stopUpdating.observeAsState(false)

    Feed(
        hideOrShowBottomBar = hideOrShowBottomBar,
        hideOrShowTopAppBar = hideOrShowTopAppBar,
        listOfSenses = listOfSenses,
        isUpdating = profileViewModel.isUpdateInProgress.get(),
        openedPage = profileViewModel.currentUserSelectedFeedItem.value ?: 0,
        navHostController = navHostController,
        myId = user?.id ?: 0,
        followingsList = followings,
        commentLink = comments,
        updating = updating,
        openProfile = {
            if (it != user?.id) {
                profileViewModel.addIdToList(it)
                navHostController.navigate(ProfileGraphConstants.HOST_SCREEN)
            }
        },
        updateFeed = { if (!stopUpdating) profileViewModel.getUserSenses() },
        getComments = { profileViewModel.getComments(it) },
        likeSense = { id, sense ->
            profileViewModel.likeSense(id)
            profileViewModel.changeSenseInfo(sense, true, sense.likes + 1)
        },
        dislikeSense = { id, sense ->
            profileViewModel.dislikeSense(id)
            profileViewModel.changeSenseInfo(sense, false, sense.likes - 1)
        },
        clickFollow = { id, _ -> profileViewModel.follow(id, true) },
        clickUnfollow = { id, _ -> profileViewModel.unfollow(id, true) },
        startCountStats = {},
        closeComments = {},
        share = {},
        addToBookmarks = { id, sense ->
            profileViewModel.addToBookmarks(id)
            profileViewModel.changeSenseInfo(sense, hasBookmark = true)
        },
        deleteFromBookmarks = { id, sense ->
            profileViewModel.removeFromBookmarks(id)
            profileViewModel.changeSenseInfo(sense, hasBookmark = false)
        },
        turnThePage = {},
        refresh = { profileViewModel.getUserData() },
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
        removeSense = { profileViewModel.removeSense(it) }
    )
}
