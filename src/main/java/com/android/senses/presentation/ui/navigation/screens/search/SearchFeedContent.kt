package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.ui.general.Feed
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Search feed screen. Holds the view models, navigation controllers and observed states that
 * invoke hands to Feed on every composition.
 */
class SearchFeedContent(
    private val profileViewModel: ProfileViewModel,
    private val hideOrShowBottomBar: (Boolean) -> Unit,
    private val hideOrShowTopAppBar: (Boolean) -> Unit,
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
    private val currentFeedList: State<List<Senses>>,
    private val currentPage: State<Int?>,
    private val followings: State<List<SubscriptUser>?>,
    private val commentLink: State<List<Comment>>,
    private val outerNavHostController: NavHostController,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Rebuilds every callback on each composition and renders Feed. Nothing is rendered while the
     * profile user is still null.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The feed is only shown once the current user has been loaded
        val user: UserData = profileViewModel.user.value ?: return

        val isRefreshing = searchViewModel.isUpdateInProgress.get()
        // A null following list is passed on as empty, so Feed can render before subscriptions
        // arrive.
        val subscribers = followings.value ?: emptyList()

        val onNextPage = SearchFeedUserClick(profileViewModel, navHostController, outerNavHostController)

        val onRefresh = SearchFeedUpdateAction(searchViewModel, profileViewModel)

        val onUpdatePage = SearchFeedLoadCommentsAction(searchViewModel)

        val onLike = SearchFeedLikeAction(searchViewModel, profileViewModel)

        val onDislike = SearchFeedDislikeAction(searchViewModel, profileViewModel)

        val onSubscript = { id: Int, item: Senses ->
            profileViewModel.follow(id, true)
        }

        val onUnSubscript = { id: Int, item: Senses ->
            profileViewModel.unfollow(id, true)
        }

        val onItemClick = { item: Senses ->
            searchViewModel.startCountStats(item)
        }

        val onOpenProfile = {}

        val onNextCommentPage = SearchFeedShareAction(searchViewModel)

        val onLikeComment = SearchFeedBookmarkAddAction(searchViewModel, profileViewModel)

        val openReplies = SearchFeedBookmarkRemoveAction(searchViewModel, profileViewModel)

        val closeReplies = SearchFeedTurnPageAction(searchViewModel)

        val openComments = NoOpAction

        val hideComments = NoOpAction

        val onVisibleItemChanged = SearchFeedIgnoreHide

        // Captures the user read above, so sharing acts for the same user this composition
        // rendered with.
        val shareSenses = SearchFeedPublishCommentAction(profileViewModel, coroutineScope, searchViewModel, user)

        val sendComment = SearchFeedDeleteCommentAction(profileViewModel, searchViewModel)

        // Feed's edit-comment callback is wired to this reply action.
        val onReply = SearchFeedEditCommentAction(profileViewModel)

        val onReload2 = SearchFeedIgnoreRemoveSense

        // The callbacks above fill Feed's slots in Feed's parameter order (openProfile first,
        // removeSense last). updating is false for the search feed. currentPage must already hold a value
        // once the user is loaded, because !! throws on null.
        Feed(
            hideOrShowBottomBar = hideOrShowBottomBar,
            hideOrShowTopAppBar = hideOrShowTopAppBar,
            listOfSenses = currentFeedList.value,
            isUpdating = isRefreshing,
            openedPage = currentPage.value!!,
            navHostController = navHostController,
            myId = user.id,
            followingsList = subscribers,
            commentLink = commentLink.value,
            updating = false,
            openProfile = onNextPage,
            updateFeed = onRefresh,
            getComments = onUpdatePage,
            likeSense = onLike,
            dislikeSense = onDislike,
            clickFollow = onSubscript,
            clickUnfollow = onUnSubscript,
            startCountStats = onItemClick,
            closeComments = onOpenProfile,
            share = onNextCommentPage,
            addToBookmarks = onLikeComment,
            deleteFromBookmarks = openReplies,
            turnThePage = closeReplies,
            refresh = openComments,
            scrollToAnotherFeed = hideComments,
            hide = onVisibleItemChanged,
            publishComment = shareSenses,
            deleteComment = sendComment,
            editComment = onReply,
            removeSense = onReload2
        )

    }

}
