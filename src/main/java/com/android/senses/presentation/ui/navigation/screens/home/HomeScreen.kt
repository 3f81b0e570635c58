package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.ui.general.Feed
import com.android.senses.presentation.viewmodel.FeedViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    feedViewModel: FeedViewModel,
    profileViewModel: ProfileViewModel,
    listOfSenses: List<Senses>,
    navHostController: NavHostController,
    myId: Int,
    followingsList: List<SubscriptUser>,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    openProfile: (Int) -> Unit,
    likeSense: (Int) -> Unit,
    dislikeSense: (Int) -> Unit,
    clickFollow: (Int) -> Unit,
    clickUnfollow: (Int) -> Unit,
    addToBookmarks: (Int) -> Unit,
    removeFromBookmarks: (Int) -> Unit,
    publishComment: (String, Int, Int) -> Unit,
    deleteComment: (Comment) -> Unit,
    editComment: (Comment, String) -> Unit,
) {
    // All pages share one comment list. It is empty until currentComments emits a value.
    val comments: List<Comment> by feedViewModel.currentComments.observeAsState(emptyList())

    // The context is used only for sharing a sense from the grouped page.
    val context = LocalContext.current

    // The page count is re-evaluated on recomposition. When the subscribed feed becomes empty, the
    // count drops to 1 and only page 0 stays reachable. Page 0 is the plain feed and always
    // exists, so it is the starting page.
    val pagerState = rememberPagerState(
        initialPage = 0,
    ) {

        // The grouped page is only available when the subscribed feed has content
        if (feedViewModel?.listSubscribedFeed?.value.isNullOrEmpty()) {
            // With a single page, the pager never composes the GroupedFeed branch.
            1
        } else {
            2
        }
    }

    // Both flags start as false, so before the first emission page 0 uses the else branch without
    // updateFollowState.
    val isUpdater: Boolean by feedViewModel.updater.observeAsState(initial = false)

    // openProfile clears this flag before navigating away from the feed.
    val needToUpdate: Boolean by feedViewModel.needToUpdate.observeAsState(initial = false)

    // Work launched here is tied to this composition and is cancelled when HomeScreen leaves it.
    val coroutineScope = rememberCoroutineScope()

    HorizontalPager(state = pagerState, modifier = Modifier) { page ->
        when (page) {
            0 -> {

                // The two Feed calls differ only in clickFollow. When isUpdater is true, following
                // also calls feedViewModel.updateFollowState(sense), so the sense in the view
                // model reflects the new follow state. The else branch passes only the user id on.
                if (isUpdater) {

                    // The in-progress value is taken when this page composes and passed down as a
                    // plain Boolean.
                    val isUpdate = feedViewModel.isUpdateInProgress().get()

                    Feed(
                        hideOrShowBottomBar,
                        hideOrShowTopAppBar,
                        listOfSenses,
                        isUpdate,
                        feedId = 0,
                        navHostController = navHostController,
                        userId = myId,
                        followingsList = followingsList,
                        currentComments = comments,
                        needToUpdate = needToUpdate,
                        openProfile = { userId ->
                            feedViewModel.setNeedToUpdate(false)
                            openProfile(userId)
                        },
                        refresh = { feedViewModel.refreshFeed() },
                        profileId = { id -> feedViewModel.setProfileId(id) },
                        likeSense = { senseId, sense ->
                            feedViewModel.likeSense(sense)
                            likeSense(senseId)
                        },
                        dislikeSense = { senseId, sense ->
                            feedViewModel.dislikeSense(sense)
                            dislikeSense(senseId)
                        },
                        clickFollow = { userId, sense ->
                            clickFollow(userId)
                            feedViewModel.updateFollowState(sense)
                        },
                        clickUnfollow = { userId, _ -> clickUnfollow(userId) },
                        getSense = { sense -> feedViewModel.setCurrentSense(sense) },
                        getFeedData = { feedViewModel.getFeedData() },
                        senseCurrentFeedId = { feedId -> feedViewModel.setCurrentFeedId(feedId) },
                        addToBookmarksPost = { senseId, sense ->
                            addToBookmarks(senseId)
                            feedViewModel.addToBookmarks(sense)
                        },
                        removeFromBookmarksPost = { senseId, sense ->
                            removeFromBookmarks(senseId)
                            feedViewModel.removeFromBookmarks(sense)
                        },
                        currentFeedIdDefaultValue = { feedViewModel.setCurrentFeedIdDefaultValue() },
                        currentFeedId = { feedViewModel.resetCurrentFeedId() },
                        scrollToTop = {
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                        },
                        resetSettings = { first, second -> feedViewModel.resetSettings(first, second) },
                        publishComment = { text, senseId, position ->
                            coroutineScope.launch {
                                // The comments for this sense are fetched after publishing, so the
                                // observed currentComments list can include the new comment. The
                                // profile is reloaded last.
                                publishComment(text, senseId, position)
                                feedViewModel.getComments(senseId)
                                profileViewModel.getMyProfile()
                            }
                        },
                        deleteComment = { deleteComment(it) },
                        editComment = { comment, text -> editComment(comment, text) },
                        getInitSenses = { }
                    )
                } else {
                    val isUpdate = feedViewModel.isUpdateInProgress().get()

                    Feed(
                        hideOrShowBottomBar,
                        hideOrShowTopAppBar,
                        listOfSenses,
                        isUpdate,
                        feedId = 0,
                        navHostController = navHostController,
                        userId = myId,
                        followingsList = followingsList,
                        currentComments = comments,
                        needToUpdate = needToUpdate,
                        openProfile = { userId ->
                            feedViewModel.setNeedToUpdate(false)
                            openProfile(userId)
                        },
                        refresh = { feedViewModel.refreshFeed() },
                        profileId = { id -> feedViewModel.setProfileId(id) },
                        likeSense = { senseId, sense ->
                            feedViewModel.likeSense(sense)
                            likeSense(senseId)
                        },
                        dislikeSense = { senseId, sense ->
                            feedViewModel.dislikeSense(sense)
                            dislikeSense(senseId)
                        },
                        clickFollow = { userId, _ -> clickFollow(userId) },
                        clickUnfollow = { userId, _ -> clickUnfollow(userId) },
                        getSense = { sense -> feedViewModel.setCurrentSense(sense) },
                        getFeedData = { feedViewModel.getFeedData() },
                        senseCurrentFeedId = { feedId -> feedViewModel.setCurrentFeedId(feedId) },
                        addToBookmarksPost = { senseId, sense ->
                            addToBookmarks(senseId)
                            feedViewModel.addToBookmarks(sense)
                        },
                        removeFromBookmarksPost = { senseId, sense ->
                            removeFromBookmarks(senseId)
                            feedViewModel.removeFromBookmarks(sense)
                        },
                        currentFeedIdDefaultValue = { feedViewModel.setCurrentFeedIdDefaultValue() },
                        currentFeedId = { feedViewModel.resetCurrentFeedId() },
                        scrollToTop = {
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                        },
                        resetSettings = { first, second -> feedViewModel.resetSettings(first, second) },
                        publishComment = { text, senseId, position ->
                            coroutineScope.launch {
                                publishComment(text, senseId, position)
                                feedViewModel.getComments(senseId)
                                profileViewModel.getMyProfile()
                            }
                        },
                        deleteComment = { deleteComment(it) },
                        editComment = { comment, text -> editComment(comment, text) },
                        getInitSenses = { }
                    )
                }
            }

            1 -> {

                val isUpdate = feedViewModel.isUpdateInProgress().get()

                // GroupedFeed takes its arguments by position, so their order must match its
                // parameter list. Its like, dislike and bookmark lambdas receive (sense, senseId),
                // the reverse of Feed's (senseId, sense).
                GroupedFeed(
                    navHostController,
                    feedViewModel,
                    comments,
                    myId,
                    isUpdate,
                    { sense, senseId ->
                        likeSense(senseId)
                        // On this page the outer callback runs before the view model update, the
                        // reverse of the order on page 0.
                        feedViewModel.likeSense(sense)
                    },
                    { sense, senseId ->
                        dislikeSense(senseId)
                        feedViewModel.dislikeSense(sense)
                    },
                    { clickFollow(it) },
                    { clickUnfollow(it) },
                    openProfile,
                    { feedViewModel.refreshFeed() },
                    { id -> feedViewModel.setProfileId(id) },
                    hideOrShowBottomBar,
                    hideOrShowTopAppBar,
                    followingsList,
                    { senseId -> feedViewModel.shareSense(context, senseId) },
                    { text, senseId, position ->
                        coroutineScope.launch {
                            // Same order as the Feed pages: publish, then refresh this sense's
                            // comments, then reload the profile.
                            publishComment(text, senseId, position)
                            feedViewModel.getComments(senseId)
                            profileViewModel.getMyProfile()
                        }
                    },
                    { deleteComment(it) },
                    { comment, text -> editComment(comment, text) },
                    { sense, senseId ->
                        addToBookmarks(senseId)
                        // The bookmark goes both to the outer callback and to the view model, so
                        // this screen's copy of the sense stays in step.
                        feedViewModel.addToBookmarks(sense)
                    },
                    { sense, senseId ->
                        removeFromBookmarks(senseId)
                        feedViewModel.removeFromBookmarks(sense)
                    }
                )
            }
        }
    }
}
