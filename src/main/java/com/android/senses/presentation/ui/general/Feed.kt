/*
 * Shows a full-screen vertical pager of senses, one card per page, and passes each card action
 * back to callbacks supplied by the caller. Feed itself holds only UI state: the pager position
 * plus the keyboard, focus, destination and coroutine scope objects. The same instance of each of
 * these is handed to every SenseCard. While a page is current, its sense goes to startCountStats.
 * When the pager nears the end of the list, updateFeed is asked for more unless isUpdating is set.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavHostController

import com.android.senses.data.util.copyToClipboard
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser

@Composable
@ExperimentalFoundationApi
fun Feed(
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    listOfSenses: List<Senses>,
    isUpdating:Boolean,
    openedPage: Int,
    navHostController: NavHostController,
    myId: Int,
    followingsList: List<SubscriptUser>,
    commentLink: List<Comment>,
    updating:Boolean,
    openProfile: (Int)->Unit,
    updateFeed: ()-> Unit,
    getComments: (Int)->Unit,
    likeSense: (Int, Senses) -> Unit,
    dislikeSense: (Int, Senses) -> Unit,
    clickFollow: (Int, Senses) -> Unit,
    clickUnfollow: (Int, Senses) -> Unit,
    startCountStats: (Senses)->Unit,
    closeComments: ()->Unit,
    share: (Int)->Unit,
    addToBookmarks: (Int, Senses)->Unit,
    deleteFromBookmarks: (Int, Senses)->Unit,
    turnThePage: ()->Unit,
    refresh: ()->Unit,
    scrollToAnotherFeed: ()->Unit,
    hide: (Int, Int)->Unit,
    publishComment: (String, Int, Int?)->Unit,
    deleteComment: (Comment)->Unit,
    editComment: (Comment, String)->Unit,
    removeSense: (Senses)->Unit
) {
    // The context is kept for the share wrapper, which needs it to copy to the clipboard.
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // One FocusRequester is remembered across recompositions and shared by all pages, so it is not
    // recreated as the user swipes.
    val focusRequester = remember { FocusRequester() }
    // This is read once on first composition, and nothing writes this state afterwards, so later
    // navigation does not change the value passed to the cards.
    val currentDestination by remember { mutableStateOf(navHostController.currentDestination) }
    val coroutineScope = rememberCoroutineScope()
    // initialPage applies only when the state is first created. The page-count lambda rereads
    // listOfSenses.size, so pages appended by updateFeed become reachable without rebuilding the
    // state.
    val pagerState = rememberPagerState(initialPage = openedPage) {
        listOfSenses.size
    }
        VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val sense = listOfSenses[page]
            // This check runs during composition, so startCountStats can fire again whenever the
            // current page's content recomposes.
            if(pagerState.currentPage == page) {
                startCountStats(sense)
            }
            // The share wrapper first reports the id, then copies a link built from it to the
            // clipboard. The hide wrapper adds this page's index to the id that comes from the
            // card.
            SenseCard(
                navHostController,
                sense,
                page,
                mainPagerState = pagerState,
                commentLink,
                updating,
                hideOrShowBottomBar,
                hideOrShowTopAppBar,
                myId,
                followingsList,
                openProfile,
                getComments,
                likeSense, 
                dislikeSense,
                clickFollow = { i, senses ->
                    clickFollow(i, senses)
                },
                clickUnfollow = { i, senses ->
                    clickUnfollow(i, senses)
                },
                startCountStats,
                closeComments,
                share = {
                    share(it)
                    copyToClipboard(context, "https://app.example/sense/$it")
                },
                addToBookmarks, 
                deleteFromBookmarks, 
                turnThePage,
                refresh,
                scrollToAnotherFeed,
                hide = {
                    hide(it, page)
                },
                publishComment = { newText, sensesId, commentId ->
                    publishComment(newText, sensesId, commentId)
                }, 
                deleteComment= {
                    deleteComment(it)
                }, 
                editComment =  { comment, newText ->
                    editComment(comment, newText)
                },
                removeSense = {
                    removeSense(it)
                }, 
                keyboard, 
                focusManager,
                focusRequester,
                currentDestination,
                coroutineScope,
            )
        }
        // Load more items when the user gets close to the end of the list
        if (pagerState.currentPage > listOfSenses.size - 5) {
            // With 20 senses, loading starts once currentPage reaches 16. With fewer than five
            // senses the threshold is negative, so any position triggers it, even on an empty
            // list. Because this runs in the composition body, the isUpdating guard stops
            // recompositions during a load from calling updateFeed again.
            if (!isUpdating) updateFeed()
        }
}
