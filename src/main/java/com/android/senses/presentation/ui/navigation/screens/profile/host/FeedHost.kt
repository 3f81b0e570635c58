/*
 * Shows another user's senses full screen by feeding HostViewModel's list and paging state into
 * SignedInFeed. Actions taken as the signed-in user go through profileViewModel inside
 * SignedInFeed. List changes, paging, refresh and view stats go to hostViewModel for userId. A
 * profile tap either closes the feed back to this host, opens another host, or does nothing for
 * the own id.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.host

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.navigation.screens.profile.SignedInFeed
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
    val stopUpdating by hostViewModel.stopUpdating.observeAsState(false)

    // A null list from hostViewModel becomes an empty one, and removeSense is {}, so removing does
    // nothing in this feed.
    SignedInFeed(
        hideOrShowBottomBar = hideOrShowBottomBar,
        hideOrShowTopAppBar = hideOrShowTopAppBar,
        profileViewModel = profileViewModel,
        listOfSenses = listOfSenses ?: listOf(),
        isUpdating = hostViewModel.isUpdateInProgress.get(),
        openedPage = hostViewModel.currentUserSelectedFeedItem.value ?: 0,
        navHostController = navHostControllerInner,
        openProfile = {
            // This host is already open under the feed; another user opens as a new host on the
            // section's own host route.
            if (it == userId) {
                // closeFeed goes back to the host screen already under the feed instead of
                // stacking a second copy of it.
                closeFeed()
            } else if (it != user?.id) {
                // The new id is recorded before navigating, so the reopened host route shows it.
                profileViewModel.addIdToList(it)
                // Navigating to the outer controller's own current route pushes a fresh copy of
                // that route; with no current destination, the tap only records the id.
                navHostControllerOuter.currentDestination?.route?.let { route -> navHostControllerOuter.navigate(route) }
            }
        },
        updateFeed = { if (!stopUpdating) hostViewModel.getUserSenses(userId) },
        startCountStats = { hostViewModel.startCountStats(it) },
        refresh = { hostViewModel.refreshFeed() },
        removeSense = {},
        changeSenseInfo = { sense, hasLike, likes, hasBookmark -> hostViewModel.changeSenseInfo(sense, hasLike, likes, hasBookmark) }
    )
}
