/*
 * Shows the subscribed feed as a full-screen vertical pager with one sense per page, and each page
 * nests a horizontal pager over that sense's attachments inside a modal bottom sheet for comments.
 * The list of senses comes from feedViewModel's LiveData, observed as Compose state, and the outer
 * page count is read from its size. Each page remembers its own comment draft, reply, edit, menu
 * and follow flags and its own sheet state, then passes them to effect helpers and to the sheet
 * and page content builders. The coroutine scope, focus manager, focus requester, keyboard state,
 * outer pager state and current destination are created once and shared by every composed page.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.ui.general.keyboardAsState
import com.android.senses.presentation.viewmodel.FeedViewModel

/**
 * Most behaviour is delegated to the lambdas passed in. The only data read directly from
 * feedViewModel is the subscribed feed and the needToUpdate flag.
 */
@Composable
fun GroupedFeed(
    navHostController: NavHostController,
    feedViewModel: FeedViewModel,
    commentLink: List<Comment>,
    myId: Int,
    isUpdating: Boolean,
    likeSense: (Senses, Int) -> Unit,
    dislikeSense: (Senses, Int) -> Unit,
    clickFollow: (Int) -> Unit,
    clickUnfollow: (Int) -> Unit,
    openProfile: (Int) -> Unit,
    updateFeed: () -> Unit,
    getComments: (Int) -> Unit,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    followingsList: List<SubscriptUser>,
    share: (Int) -> Unit,
    publishComment: (String, Int, Int?) -> Unit,
    deleteComment: (Comment) -> Unit,
    editComment: (Comment, String) -> Unit,
    addToBookmarks: (Senses, Int) -> Unit,
    deleteFromBookmarks: (Senses, Int) -> Unit
) {
    // The empty-list initial value makes the pager start with zero pages before the LiveData first
    // emits. That is why the non-null index access further down is only reached for indices below
    // the list size.
    val listOfSenses = feedViewModel.listSubscribedFeed.observeAsState(listOf())
    // This has no initial value, so it holds null until the LiveData emits. It is passed unchanged
    // to sheetLayoutContent.
    val needToUpdate = feedViewModel.needToUpdate.observeAsState()

    val keyboard = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Because this is remembered once, it keeps the destination seen at first composition. Nothing
    // in this function writes it again.
    val currentDestination = remember { mutableStateOf(navHostController.currentDestination) }
    val focusManager = LocalFocusManager.current
    // A single requester is shared by the comment sheets of every composed page, not one per page.
    val focusRequester = remember { FocusRequester() }
    // Delegated state, so a keyboard show or hide recomposes GroupedFeed and restarts the keyboard
    // effect of each composed page.
    val keyboardState by keyboardAsState()

    // The page count lambda is read again by the pager. When the observed list grows or shrinks,
    // the page count follows without a new pager state.
    val mainPagerState = rememberPagerState(
        pageCount = { listOfSenses.value?.size ?: 0 }
    )
    //внешний пэйджер
    VerticalPager(
        modifier = Modifier
            .fillMaxSize(),
        state = mainPagerState,
        beyondViewportPageCount = 1
    ) { index ->
        var senses = listOfSenses.value!![index]
        //внутренний пейджер
        var pagerState = rememberPagerState(
            pageCount = { senses.attachmentsList.size },
        )
        // This copies the attachment list on every recomposition of the page. The copy holds the
        // same elements as the sense's own list.
        val attachments = senses.attachmentsList.map { it }
        // This state and everything remembered below belongs to one page. beyondViewportPageCount =
        // 1 keeps one neighbour on each side composed. Pages further away are disposed, so their
        // draft text, reply and menu flags reset.
        val sheetStateComments = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        // This is the raw pixels-per-dp factor, read here because sheetLayoutContent is not
        // composable-scoped for it.
        val density = LocalDensity.current.density

        val isReply = remember { mutableStateOf(false) }
        val isEditing = remember { mutableStateOf(false) }
        // Each page starts with an empty draft. The draft is shared between publishing, replying
        // and editing through the flags above.
        val commentText = remember { mutableStateOf(TextFieldValue("")) }
        // Null until a comment is picked in the sheet. Reply and edit actions then work on that
        // comment.
        val clickedComment = remember { mutableStateOf<Comment?>(null) }
        val isFollowingByMe = remember { mutableStateOf(false) }

        val isKeyBoardVisible = remember { mutableStateOf(false) }
        val isVisibleElements = remember { mutableStateOf(false) }
        val isDescriptionVisible = remember { mutableStateOf(false) }

        val isDotsMenuVisible = remember { mutableStateOf(false) }
        val isReportMenuVisible = remember { mutableStateOf(false) }

        // This runs once when the page is composed and again on every keyboard state change. Each
        // restart cancels the previous run.
        LaunchedEffect(key1 = keyboardState) {
            keyboardEffect(
                focusManager = focusManager,
                keyboardState = keyboardState,
                isReply = isReply,
                isEditing = isEditing,
                commentText = commentText,
                isKeyBoardVisible = isKeyBoardVisible
            )
        }

        // Keyed on visibility rather than on the sheet's target value, so this restarts only when
        // the sheet actually appears or fully hides, plus once at first composition.
        LaunchedEffect(key1 = sheetStateComments.isVisible) {
            sheetEffect(
                sheetStateComments = sheetStateComments,
                hideOrShowTopAppBar = hideOrShowTopAppBar,
                hideOrShowBottomBar = hideOrShowBottomBar,
                focusManager = focusManager,
                isDescriptionVisible = isDescriptionVisible
            )
        }

        // This restarts each time the description flag flips in either direction.
        LaunchedEffect(key1 = isDescriptionVisible.value) {
            descriptionEffect(
                sheetStateComments,
                hideOrShowBottomBar,
                isDescriptionVisible = isDescriptionVisible
            )
        }

        // LaunchedEffect keys compare by equality, so a new followings list with the same contents
        // does not restart this. The scope passed in belongs to GroupedFeed, not to this page.
        LaunchedEffect(key1 = followingsList) {
            followingEffect(
                coroutineScope = coroutineScope,
                followingsList = followingsList,
                currentSense = senses,
                isFollowingByMe = isFollowingByMe
            )
        }

        // Every composed page reruns this when the settled page changes. With one neighbour kept
        // on each side, moving from page 3 to 4 reruns it in pages 3, 4 and 5, each with its own
        // index.
        LaunchedEffect(key1 = mainPagerState.currentPage) {
            pageEffect(
                mainPagerState = mainPagerState,
                currentIndex = index,
                sheetState = sheetStateComments,
                isDotsMenuVisible = isDotsMenuVisible,
                isReportMenuVisible = isReportMenuVisible,
                isReply = isReply
            )
        }

        // Every page's sheet receives the same commentLink list; it is not filtered per sense
        // here. The transparent background leaves the visible surface to commentSheet.
        ModalBottomSheetLayout(
            sheetContent = {
                commentSheet(
                    keyboard,
                    focusManager,
                    isKeyBoardVisible,
                    isReply,
                    isEditing,
                    commentLink,
                    myId,
                    clickedComment,
                    commentText,
                    deleteComment,
                    editComment,
                    focusRequester,
                    publishComment,
                    senses
                )
            },
            sheetState = sheetStateComments,
            sheetBackgroundColor = Color.Transparent
        ) {
            // Page content gets the shared outer pager state and the whole observed list in
            // addition to this page's sense. That lets it act on feed position and on other
            // entries.
            sheetLayoutContent(
                followingsList = followingsList,
                senses = senses,
                isDescriptionVisible = isDescriptionVisible,
                pagerState = pagerState,
                openProfile = openProfile,
                navHostController = navHostController,
                clickFollow = clickFollow,
                clickUnfollow = clickUnfollow,
                isFollowingByMe = isFollowingByMe,
                isUpdating = isUpdating,
                updateFeed = updateFeed,
                density = density,
                coroutineScope = coroutineScope,
                attachments = attachments,
                index = index,
                mainPagerState = mainPagerState,
                needToUpdate = needToUpdate,
                isVisibleElements = isVisibleElements,
                feedViewModel = feedViewModel,
                likeSense = likeSense,
                dislikeSense = dislikeSense,
                getComments = getComments,
                hideOrShowBottomBar = hideOrShowBottomBar,
                sheetStateComments = sheetStateComments,
                isDotsMenuVisible = isDotsMenuVisible,
                isReportMenuVisible = isReportMenuVisible,
                myId = myId,
                currentDestination = currentDestination,
                share = share,
                addToBookmarks = addToBookmarks,
                deleteFromBookmarks = deleteFromBookmarks,
                listOfSenses = listOfSenses
            )
        }

    }
}
