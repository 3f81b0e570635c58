/*
 * Builds a nested navigation host for the events section with three routes: a main list, a host
 * profile view and a single-card feed. LiveData from both view models is observed as Compose
 * state, so the graph recomposes when those lists or the current sense change. Every profile tap
 * follows one rule: the signed-in user's own id opens the outer profile screen, and any other id
 * is pushed onto the profile view model's id list before navigating to the host route. The host
 * route then reads the last id in that list. The feed route pairs each profile view model call
 * with a matching events view model call.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.android.senses.data.util.copyToClipboard
import com.android.senses.presentation.ui.general.SenseCard
import com.android.senses.presentation.ui.navigation.screens.profile.host.HostController
import com.android.senses.presentation.viewmodel.EventsViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EventsGraph(
    eventsViewModel: EventsViewModel,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    navHostController: NavHostController,
    navHostControllerOuter: NavHostController
){
    // The empty-list default keeps userHostIdList non-null before the LiveData emits, so the host
    // route can test isNotEmpty safely.
    val userHostIdList by profileViewModel.userHostIdList.observeAsState(listOf())
    val currentSense by eventsViewModel.currentSense.observeAsState()
    val commentLink by eventsViewModel.currentComments.observeAsState(listOf())
    val followings by profileViewModel.followings.observeAsState(listOf())
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val currentDestination = remember { mutableStateOf(navHostController.currentDestination) }
    // This scope is tied to EventsGraph's composition, so coroutines launched from card callbacks
    // are cancelled when the graph leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Events_main is the entry route; Events_host and Events_feed are reached only through
    // navigate calls.
    NavHost(navController = navHostController, startDestination = "Events_main") {
        composable(route = "Events_main") {
            EventsMain(
                navHostController = navHostController,
                eventsViewModel = eventsViewModel,
                profileViewModel = profileViewModel,
                hideOrShowBottomBar = hideOrShowBottomBar,
                clickToProfile = {
                    if(!(profileViewModel.user.value?.id == it)) {
                        // The comparison uses the nullable user id, so while no user is loaded
                        // every tapped id takes this branch. For example, with user id 7, a tap on
                        // 12 pushes 12 and opens the host route, while a tap on 7 opens the outer
                        // Profile_screen.
                        profileViewModel.addIdToList(it)
                        // Each call pushes a new Events_host entry, so the back stack grows with
                        // every profile visited, in step with the id list.
                        navHostController.navigate("Events_host")
                    }else navHostControllerOuter.navigate("Profile_screen")
                }
            )
        }
        composable(route = "Events_host") {
            // userHostId is the most recently pushed id, or 0 when the list is empty. For example,
            // the list [12, 30] shows host 30.
            HostController(
                navHostController = navHostController,
                navHostControllerOuter = navHostControllerOuter,
                hideOrShowBottomBar = hideOrShowBottomBar,
                profileViewModel = profileViewModel,
                userHostId = if(userHostIdList.isNotEmpty()) userHostIdList.last() else 0,
                addIdToList = {
                    if(!(profileViewModel.user.value?.id == it)) {
                        // The host view applies the same rule, so moving from one profile to
                        // another stacks further host entries.
                        profileViewModel.addIdToList(it)
                        navHostController.navigate("Events_host")
                    }else navHostControllerOuter.navigate("Profile_screen")
                }
            )
        }
        composable(route = "Events_feed") {
            // This single-page pager state starts on page 0 and only satisfies SenseCard's
            // mainPagerState parameter.
            val pagerState = rememberPagerState(initialPage = 0, pageCount = { 1 })
            // Nothing is drawn on this route unless both currentSense and the loaded user are
            // non-null.
            currentSense?.let {

                profileViewModel.user.value?.let { user ->
                    SenseCard(
                        navHostController = navHostController,
                        senses = it,
                        mainPage = 0,
                        mainPagerState = pagerState,
                        commentLink = commentLink,
                        updating = false,
                        hideOrShowBottomBar = hideOrShowBottomBar,
                        hideOrShowTopAppBar = hideOrShowTopAppBar,
                        myId = user.id,
                        followingsList = followings,
                        {
                            // This is the same own-id check as on the main route, applied to taps
                            // inside the card.
                            if(!(profileViewModel.user.value?.id == it))
                            {
                                profileViewModel.addIdToList(it)
                                navHostController.navigate("Events_host")
                            }else navHostControllerOuter.navigate("Profile_screen")
                                  },
                        {
                            eventsViewModel.getComments(it)
                        },
                        { likes, index ->
                            profileViewModel.likeSense(likes)
                            // Here index is a sense object whose likes field is read, so a sense
                            // with 10 likes is passed on with 11.
                            eventsViewModel.changeSenseInfo(index, true, index.likes + 1)
                        },
                        { dislike, index ->
                            profileViewModel.dislikeSense(dislike)
                            // A sense with 10 likes is passed on with 9.
                            eventsViewModel.changeSenseInfo(index, false, index.likes - 1)
                        },
                        {userId, sense -> profileViewModel.follow(userId, true)},
                        {userId, sense -> profileViewModel.unfollow(userId, true)},
                        { },
                        { },
                        {
                            // The link is built from the id the card passes in and copied through
                            // the app context.
                            copyToClipboard(
                                context,
                                "https://app.example/post/$it"
                            )
                        },
                        { text, sense ->
                            profileViewModel.addToBookmarks(text)
                            // This mirrors the new bookmark flag onto the displayed sense.
                            eventsViewModel.changeSenseInfo(sense, hasBookmark = true)
                        },
                        { text, sense ->
                            profileViewModel.removeFromBookmarks(text)
                            eventsViewModel.changeSenseInfo(sense, hasBookmark = false)
                        },
                        { },
                        { },
                        { },
                        { },
                        { text, sensesId, userToId ->
                            profileViewModel.addComment(
                                senseId = sensesId,
                                parentId = userToId,
                                text = text
                            )
                            // The non-null assertion throws if the user became null after the card
                            // rendered, because the outer let checked the user only during
                            // composition.
                            eventsViewModel.addCommentToList(profileViewModel.user.value!!, userToId, text)
                            coroutineScope.launch {
                                // After a 500 ms pause, the comments for the same sense are
                                // reloaded through the view model.
                                delay(500)
                                eventsViewModel.getComments(sensesId)
                            }
                        },
                        {
                            profileViewModel.deleteComment(it)
                            // The comment is also removed from the events view model's list shown
                            // by the card.
                            eventsViewModel.deleteCommentFromList(it)
                        },
                        {text, id ->
                            profileViewModel.editComment(text, id)
                        },
                        {
                            // Only the profile view model is told about the removal; the events
                            // view model is not updated here.
                            profileViewModel.removeSense(it)
                        },
                        keyboard,
                        focusManager,
                        focusRequester,
                        currentDestination.value,
                        coroutineScope
                    )
                }
            }
        }
    }
}
