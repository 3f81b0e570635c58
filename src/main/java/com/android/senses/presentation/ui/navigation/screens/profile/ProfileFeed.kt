/*
 * Shows a user's senses as a full-screen paged feed and sends every action back to
 * ProfileViewModel. ProfileFeed reads the own feed, the selected item and the paging flags, then
 * passes them to SignedInFeed along with callbacks for opening profiles, paging and removal.
 * SignedInFeed is also used by the host feed. It observes the signed-in user, followings, comments
 * and update flag itself. It sends each like, bookmark, follow and comment to the view model, and
 * it reports like and bookmark changes through changeSenseInfo so the caller's list shows them at
 * once.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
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
    // While user is null, no tapped id equals user?.id, so every tap then counts as another user's
    // profile.
    val user by profileViewModel.user.observeAsState()
    val listOfSenses by profileViewModel.currentUserFeed.observeAsState(listOf())
    // When stopUpdating is true, updateFeed does nothing, so no further getUserSenses requests are
    // made.
    val stopUpdating by profileViewModel.stopUpdating.observeAsState(false)

    // isUpdating and openedPage are plain reads, not observed state, so they hold the values
    // current when this function composes, and a later change alone does not recompose it.
    SignedInFeed(
        hideOrShowBottomBar = hideOrShowBottomBar,
        hideOrShowTopAppBar = hideOrShowTopAppBar,
        profileViewModel = profileViewModel,
        listOfSenses = listOfSenses,
        isUpdating = profileViewModel.isUpdateInProgress.get(),
        openedPage = profileViewModel.currentUserSelectedFeedItem.value ?: 0,
        navHostController = navHostController,
        openProfile = {
            if (it != user?.id) {
                // Only other users' ids reach here; a tap on the own avatar is ignored because the
                // feed already belongs to the own profile.
                profileViewModel.addIdToList(it)
                // HOST_SCREEN is a route of the profile graph, so the host opens on top of this
                // feed and Back returns to it.
                navHostController.navigate(ProfileGraphConstants.HOST_SCREEN)
            }
        },
        updateFeed = { if (!stopUpdating) profileViewModel.getUserSenses() },
        startCountStats = {},
        refresh = { profileViewModel.getUserData() },
        removeSense = { profileViewModel.removeSense(it) },
        changeSenseInfo = { sense, hasLike, likes, hasBookmark -> profileViewModel.changeSenseInfo(sense, hasLike, likes, hasBookmark) }
    )
}

/**
 * A full-screen feed of the profile section: likes, bookmarks, comments and follows are sent as
 * the signed-in user through profileViewModel, and [changeSenseInfo] updates the sense in the list
 * that the screen shows.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SignedInFeed(
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
    listOfSenses: List<Senses>,
    isUpdating: Boolean,
    openedPage: Int,
    navHostController: NavHostController,
    openProfile: (Int) -> Unit,
    updateFeed: () -> Unit,
    startCountStats: (Senses) -> Unit,
    refresh: () -> Unit,
    removeSense: (Senses) -> Unit,
    changeSenseInfo: (sense: Senses, hasLike: Boolean?, likes: Int?, hasBookmark: Boolean?) -> Unit
) {
    // These are observed here rather than passed in, so both callers show the same signed-in user,
    // followings and comments.
    val user by profileViewModel.user.observeAsState()
    val followings by profileViewModel.followings.observeAsState(listOf())
    val comments by profileViewModel.currentComments.observeAsState(listOf())
    val updating by profileViewModel.updating.observeAsState(false)

    // Each like or bookmark first calls the view model and then changeSenseInfo with the expected
    // result, so the shown list changes without a reload. For a sense with 4 likes, a like passes
    // true and 5, and a dislike passes false and 3, with null for the fields the action does not
    // touch. New and deleted comments are also applied to the local list, while edits go only to
    // the view model. Callbacks given as {} make those actions do nothing in this feed.
    Feed(
        hideOrShowBottomBar = hideOrShowBottomBar,
        hideOrShowTopAppBar = hideOrShowTopAppBar,
        listOfSenses = listOfSenses,
        isUpdating = isUpdating,
        openedPage = openedPage,
        navHostController = navHostController,
        myId = user?.id ?: 0,
        followingsList = followings,
        commentLink = comments,
        updating = updating,
        openProfile = openProfile,
        updateFeed = updateFeed,
        getComments = { profileViewModel.getComments(it) },
        likeSense = { id, sense ->
            profileViewModel.likeSense(id)
            changeSenseInfo(sense, true, sense.likes + 1, null)
        },
        dislikeSense = { id, sense ->
            profileViewModel.dislikeSense(id)
            changeSenseInfo(sense, false, sense.likes - 1, null)
        },
        clickFollow = { id, _ -> profileViewModel.follow(id, true) },
        clickUnfollow = { id, _ -> profileViewModel.unfollow(id, true) },
        startCountStats = startCountStats,
        closeComments = {},
        share = {},
        addToBookmarks = { id, sense ->
            profileViewModel.addToBookmarks(id)
            changeSenseInfo(sense, null, null, true)
        },
        deleteFromBookmarks = { id, sense ->
            profileViewModel.removeFromBookmarks(id)
            changeSenseInfo(sense, null, null, false)
        },
        turnThePage = {},
        refresh = refresh,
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
        removeSense = removeSense
    )
}
