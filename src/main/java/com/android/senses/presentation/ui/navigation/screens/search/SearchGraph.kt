/*
 * Builds the search tab's nested navigation graph: one NavHost with four destinations, starting at
 * the main search screen. LiveData from the search and profile view models is observed as Compose
 * state and passed to the feed screen, while the host screen reads the last pushed user id. Clicks
 * on users in the main and host screens go through SearchFeedUserClick, which gets both the inner
 * and outer controllers. A single remembered coroutine scope is shared with the feed screen.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.presentation.ui.navigation.screens.profile.host.HostController
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Route names whose values equal the string literals used in the NavHost below.
 */
object SearchScreens {
    const val SEARCH_HOST_SCREEN = "Search_host_screen"
    const val SEARCH_MAIN_SCREEN = "Main_search"
    const val SEARCH_FEED_SCREEN = "Search_feed"
    const val SEARCH_BOOKMARKS_SCREEN = "Search_bookmarks_screen"
}

@Composable
fun SearchGraph(
    searchViewModel: SearchViewModel,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    navHostController: NavHostController,
    navHostControllerOuter: NavHostController
) {
    // Each state holds its default (an empty list, or null for page and followings) until the
    // LiveData emits, and a new value recomposes the graph.
    val userHostIdList = profileViewModel.userHostIdList.observeAsState(listOf())
    val feedList = searchViewModel.currentFeedList.observeAsState(listOf())
    val pageState = searchViewModel.currentPage.observeAsState()
    val commentsLink = searchViewModel.currentComments.observeAsState(listOf())
    val followingsState = profileViewModel.followings.observeAsState()

    // Kept across recompositions; coroutines launched in it are cancelled when SearchGraph leaves
    // the composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Routes are written as literals equal to the SearchScreens values, so changing a constant
    // alone does not change the route it names.
    NavHost(navHostController, startDestination = "Main_search") {
        composable("Main_search") {
            SearchMain(
                navHostController,
                profileViewModel,
                searchViewModel,
                hideOrShowBottomBar,
                // Another user's id is pushed before the host screen opens, as it shows the last
                // id; each click stacks another host screen. Your own id opens "Profile_screen".
                clickToProfile = SearchFeedUserClick(profileViewModel, navHostController, navHostControllerOuter))
        }

        composable("Search_host_screen") {
            // The most recently opened user id, or 0 when none has been opened yet
            val userId =
                if (userHostIdList.value.isNotEmpty()) userHostIdList.value.last() else 0
            HostController(
                navHostController = navHostController,
                navHostControllerOuter = navHostControllerOuter,
                hideOrShowBottomBar = hideOrShowBottomBar,
                profileViewModel = profileViewModel,
                userHostId = userId,
                addIdToList = SearchFeedUserClick(profileViewModel, navHostController, navHostControllerOuter))
        }
        // SearchFeedContent returns a composable block, which is invoked right away with the
        // destination's receiver scope and its back stack entry.
        composable("Search_feed") {
            SearchFeedContent(
                profileViewModel,
                hideOrShowBottomBar,
                hideOrShowTopAppBar,
                searchViewModel,
                navHostController,
                feedList,
                pageState,
                followingsState,
                commentsLink,
                navHostControllerOuter,
                coroutineScope
            )(this, it)
        }
        composable("Search_bookmarks_screen") {
            SearchBookmarksContent(searchViewModel, navHostController, profileViewModel)(this, it)
        }
    }
}
