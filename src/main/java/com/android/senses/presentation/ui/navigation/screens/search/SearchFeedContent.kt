/*
 * Renders the search results as a feed for a navigation destination. The constructor holds the
 * view models, both navigation controllers, a coroutine scope and the observed state holders. Each
 * composition of invoke reads the current user, the feed list, the page, the followings and the
 * comments, builds one callback for each Feed slot, and hands everything to Feed. Most callbacks
 * are small action objects that wrap the search and profile view models. A few slots are filled
 * with handlers that do nothing or ignore the event.
 */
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
 * currentFeedList, currentPage, followings and commentLink are Compose State holders, so reading
 * their value inside invoke makes this composition recompose when they change.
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
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The feed is only shown once the current user has been loaded
        val user: UserData = profileViewModel.user.value ?: return

        // The value is read through get() during composition, so Feed receives it as it was when
        // this composition ran.
        val isRefreshing = searchViewModel.isUpdateInProgress.get()
        // A null followings list reaches Feed as an empty list, so Feed never receives null here.
        val subscribers = followings.value ?: emptyList()

        // None of the callback objects below is wrapped in remember, so each recomposition
        // constructs a fresh instance of every one.
        val openProfile = SearchFeedUserClick(profileViewModel, navHostController, outerNavHostController)

        val updateFeed = SearchFeedUpdateAction(searchViewModel, profileViewModel)

        val getComments = SearchFeedLoadCommentsAction(searchViewModel)

        val likeSense = SearchFeedLikeAction(searchViewModel, profileViewModel)

        val dislikeSense = SearchFeedDislikeAction(searchViewModel, profileViewModel)

        // The Senses argument is accepted to match the slot's shape but is not used; only the user
        // id goes to follow, with true as the second argument.
        val clickFollow = { id: Int, item: Senses ->
            profileViewModel.follow(id, true)
        }

        val clickUnfollow = { id: Int, item: Senses ->
            profileViewModel.unfollow(id, true)
        }

        val startCountStats = { item: Senses ->
            searchViewModel.startCountStats(item)
        }

        // The close-comments slot gets a lambda with an empty body, so closing comments triggers
        // no view model call.
        val closeComments = {}

        val share = SearchFeedShareAction(searchViewModel)

        val addToBookmarks = SearchFeedBookmarkAddAction(searchViewModel, profileViewModel)

        val deleteFromBookmarks = SearchFeedBookmarkRemoveAction(searchViewModel, profileViewModel)

        val turnThePage = SearchFeedTurnPageAction(searchViewModel)

        // Refresh and scrolling to another feed share the same NoOpAction object.
        val refresh = NoOpAction

        val scrollToAnotherFeed = NoOpAction

        val hide = SearchFeedIgnoreHide

        // Captures the user read above, so a comment is shown as written by the same user this
        // composition rendered with.
        val publishComment = SearchFeedPublishCommentAction(profileViewModel, coroutineScope, searchViewModel, user)

        // Unlike publishing, deleting and editing do not take the user or the coroutine scope.
        val deleteComment = SearchFeedDeleteCommentAction(profileViewModel, searchViewModel)

        val editComment = SearchFeedEditCommentAction(profileViewModel)

        val removeSense = SearchFeedIgnoreRemoveSense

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
            openProfile = openProfile,
            updateFeed = updateFeed,
            getComments = getComments,
            likeSense = likeSense,
            dislikeSense = dislikeSense,
            clickFollow = clickFollow,
            clickUnfollow = clickUnfollow,
            startCountStats = startCountStats,
            closeComments = closeComments,
            share = share,
            addToBookmarks = addToBookmarks,
            deleteFromBookmarks = deleteFromBookmarks,
            turnThePage = turnThePage,
            refresh = refresh,
            scrollToAnotherFeed = scrollToAnotherFeed,
            hide = hide,
            publishComment = publishComment,
            deleteComment = deleteComment,
            editComment = editComment,
            removeSense = removeSense
        )

    }

}
