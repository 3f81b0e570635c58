/*
 * Shows the home feed as a horizontal pager. Page 0 is always a flat Feed of listOfSenses, and
 * page 1 is a GroupedFeed that exists only while the view model's subscribed feed is non-empty.
 * State comes from FeedViewModel LiveData, read through observeAsState, so each new value
 * recomposes the screen. Each user action from Feed or GroupedFeed goes to the caller's callback,
 * and most of them also update view model state such as the current sense stats, bookmark flags or
 * the loaded comments. Publishing a comment runs in a coroutine that afterwards reloads that
 * sense's comments and the profile data.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.ExperimentalFoundationApi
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

/**
 * The caller's callbacks do the actual like, follow, bookmark and comment work, and this
 * composable adds the view model bookkeeping around them. The opt-in covers the pager API.
 */
@OptIn(ExperimentalFoundationApi::class)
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
    publishComment: (String, Int, Int?) -> Unit,
    deleteComment: (Comment) -> Unit,
    editComment: (Comment, String) -> Unit,
) {
    // The initial value and the elvis both fall back to an empty list, so Feed and GroupedFeed get
    // a non-null list even before the first emission or when null is posted.
    val comments: List<Comment> = feedViewModel.currentComments.observeAsState(emptyList()).value ?: emptyList()

    // Captured here because CopySenseLinkAction on page 1 needs a Context and cannot read a
    // composition local itself.
    val context = LocalContext.current

    // Nullable because no initial value is given, so it is null until the view model first posts a
    // list.
    val listSubscribedFeed by feedViewModel.listSubscribedFeed.observeAsState()
    // The page count lambda reads listSubscribedFeed, so the count follows it: null or empty gives
    // 1 page, and a list of 3 senses gives 2. The pager always starts on page 0, the flat feed.
    val pagerState = rememberPagerState(
        initialPage = 0,
    ) {

        // The grouped page is only available when the subscribed feed has content
        if (listSubscribedFeed.isNullOrEmpty()) {
            1
        } else {
            2
        }
    }

    // Chooses between the two page-0 Feed variants below, and starts false so the else branch
    // shows until a value arrives.
    val isUpdater: Boolean by feedViewModel.updater.observeAsState(initial = false)

    // Passed to Feed as updating, and reset to false by openProfile before navigating away.
    val needToUpdate: Boolean by feedViewModel.needToUpdate.observeAsState(initial = false)

    // Tied to this composition, so coroutines launched from the callbacks are cancelled when
    // HomeScreen leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // page is 0 or 1, and 1 only occurs when the count lambda above returned 2.
    HorizontalPager(state = pagerState, modifier = Modifier) { page ->
        when (page) {
            0 -> {

                // The two Feed calls differ only in clickFollow. When isUpdater is true, following
                // also calls feedViewModel.changeSenseInfo(sense), so the sense in the view
                // model reflects the new follow state. The else branch passes only the user id on.
                if (isUpdater) {

                    // Read with get() while the page composes rather than through observeAsState,
                    // so Feed sees the value as of this page's latest recomposition.
                    val isUpdate = feedViewModel.isUpdateInProgress.get()

                    // The stat callbacks copy the current currentSenseStat with one field changed.
                    // Share sets share to 1, the bookmark callbacks set bookmark to 1 or 0, and
                    // turnThePage raises clicks by one, so 4 becomes 5. When the stat is null,
                    // turnThePage does nothing.
                    Feed(
                        hideOrShowBottomBar,
                        hideOrShowTopAppBar,
                        listOfSenses,
                        isUpdate,
                        openedPage = 0,
                        navHostController = navHostController,
                        myId = myId,
                        followingsList = followingsList,
                        commentLink = comments,
                        updating = needToUpdate,
                        openProfile = { userId ->
                            feedViewModel.needToUpdate.postValue(false)
                            openProfile(userId)
                        },
                        updateFeed = { feedViewModel.updateFeedSenses() },
                        getComments = { id -> feedViewModel.getComments(id) },
                        likeSense = LikeSenseAction(feedViewModel, likeSense),
                        dislikeSense = DislikeSenseAction(feedViewModel, dislikeSense),
                        clickFollow = { userId, sense ->
                            clickFollow(userId)
                            feedViewModel.changeSenseInfo(sense)
                        },
                        clickUnfollow = { userId, _ -> clickUnfollow(userId) },
                        startCountStats = { sense -> feedViewModel.startCountStats(sense) },
                        closeComments = { feedViewModel.closeComments() },
                        share = { feedViewModel.currentSenseStat.postValue(feedViewModel.currentSenseStat.value?.copy(share = 1)) },
                        addToBookmarks = { senseId, sense ->
                            addToBookmarks(senseId)
                            feedViewModel.currentSenseStat.postValue(feedViewModel.currentSenseStat.value?.copy(bookmark = 1))
                            feedViewModel.changeSenseInfo(sense, hasBookmark = true)
                        },
                        deleteFromBookmarks = { senseId, sense ->
                            removeFromBookmarks(senseId)
                            feedViewModel.currentSenseStat.postValue(feedViewModel.currentSenseStat.value?.copy(bookmark = 0))
                            feedViewModel.changeSenseInfo(sense, hasBookmark = false)
                        },
                        turnThePage = { feedViewModel.currentSenseStat.value?.let { feedViewModel.currentSenseStat.postValue(it.copy(clicks = it.clicks + 1)) } },
                        refresh = { feedViewModel.refreshList() },
                        scrollToAnotherFeed = {
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                        },
                        hide = { senseId, index -> feedViewModel.hideSense(senseId, index) },
                        publishComment = { text, senseId, position ->
                            coroutineScope.launch {
                                // publishComment is a plain function type, so getComments starts
                                // as soon as it returns. The comments for that sense are reloaded
                                // first, then the user data.
                                publishComment(text, senseId, position)
                                feedViewModel.getComments(senseId)
                                profileViewModel.getUserData()
                            }
                        },
                        deleteComment = { deleteComment(it) },
                        editComment = { comment, text -> editComment(comment, text) },
                        removeSense = { }
                    )
                } else {
                    // Same snapshot read as in the isUpdater branch.
                    val isUpdate = feedViewModel.isUpdateInProgress.get()

                    // Every argument matches the isUpdater branch except clickFollow, which
                    // ignores the sense and calls only the caller's callback.
                    Feed(
                        hideOrShowBottomBar,
                        hideOrShowTopAppBar,
                        listOfSenses,
                        isUpdate,
                        openedPage = 0,
                        navHostController = navHostController,
                        myId = myId,
                        followingsList = followingsList,
                        commentLink = comments,
                        updating = needToUpdate,
                        openProfile = { userId ->
                            feedViewModel.needToUpdate.postValue(false)
                            openProfile(userId)
                        },
                        updateFeed = { feedViewModel.updateFeedSenses() },
                        getComments = { id -> feedViewModel.getComments(id) },
                        likeSense = LikeSenseAction(feedViewModel, likeSense),
                        dislikeSense = DislikeSenseAction(feedViewModel, dislikeSense),
                        clickFollow = { userId, _ -> clickFollow(userId) },
                        clickUnfollow = { userId, _ -> clickUnfollow(userId) },
                        startCountStats = { sense -> feedViewModel.startCountStats(sense) },
                        closeComments = { feedViewModel.closeComments() },
                        share = { feedViewModel.currentSenseStat.postValue(feedViewModel.currentSenseStat.value?.copy(share = 1)) },
                        addToBookmarks = { senseId, sense ->
                            addToBookmarks(senseId)
                            feedViewModel.currentSenseStat.postValue(feedViewModel.currentSenseStat.value?.copy(bookmark = 1))
                            feedViewModel.changeSenseInfo(sense, hasBookmark = true)
                        },
                        deleteFromBookmarks = { senseId, sense ->
                            removeFromBookmarks(senseId)
                            feedViewModel.currentSenseStat.postValue(feedViewModel.currentSenseStat.value?.copy(bookmark = 0))
                            feedViewModel.changeSenseInfo(sense, hasBookmark = false)
                        },
                        turnThePage = { feedViewModel.currentSenseStat.value?.let { feedViewModel.currentSenseStat.postValue(it.copy(clicks = it.clicks + 1)) } },
                        refresh = { feedViewModel.refreshList() },
                        scrollToAnotherFeed = {
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                        },
                        hide = { senseId, index -> feedViewModel.hideSense(senseId, index) },
                        publishComment = { text, senseId, position ->
                            coroutineScope.launch {
                                // Same order as the other branch: publish, reload this sense's
                                // comments, then refresh the user data.
                                publishComment(text, senseId, position)
                                feedViewModel.getComments(senseId)
                                profileViewModel.getUserData()
                            }
                        },
                        deleteComment = { deleteComment(it) },
                        editComment = { comment, text -> editComment(comment, text) },
                        removeSense = { }
                    )
                }
            }

            // Reachable only while the subscribed feed is non-empty, because otherwise the pager
            // has a single page.
            1 -> {

                // Read at composition time, as on page 0.
                val isUpdate = feedViewModel.isUpdateInProgress.get()

                // Arguments are positional, so their order must match GroupedFeed's parameter
                // list. The action objects pair a caller callback or the context with
                // feedViewModel. Follow and unfollow here take only a user id and do not call
                // changeSenseInfo. The bookmark and like actions are built fresh on each
                // recomposition of this page.
                GroupedFeed(
                    navHostController,
                    feedViewModel,
                    comments,
                    myId,
                    isUpdate,
                    LikeSenseGroupedAction(likeSense, feedViewModel),
                    DislikeSenseGroupedAction(dislikeSense, feedViewModel),
                    { clickFollow(it) },
                    { clickUnfollow(it) },
                    openProfile,
                    UpdateSubscribedSensesAction(feedViewModel),
                    LoadCommentsAction(feedViewModel),
                    hideOrShowBottomBar,
                    hideOrShowTopAppBar,
                    followingsList,
                    CopySenseLinkAction(context, feedViewModel),
                    { text, senseId, position ->
                        coroutineScope.launch {
                            // Same sequence as on page 0, so the grouped feed's comment list and
                            // the profile data refresh in the same order.
                            publishComment(text, senseId, position)
                            feedViewModel.getComments(senseId)
                            profileViewModel.getUserData()
                        }
                    },
                    { deleteComment(it) },
                    { comment, text -> editComment(comment, text) },
                    AddToBookmarksSense(addToBookmarks, feedViewModel),
                    RemoveFromBookmarksSense(removeFromBookmarks, feedViewModel)
                )
            }
        }
    }
}
