/*
 * Thin adapters between GroupedFeed and its helpers, plus the layout of the comment sheet body.
 * Each suspend function calls its helper with its arguments and invokes the result at once, so it
 * must be called from a coroutine such as a LaunchedEffect block; the composable wrappers do the
 * same with their content pieces. Shared MutableState values such as isReply, isEditing and
 * commentText are passed by reference, so whatever a helper writes reaches the caller's state and
 * recomposes the page.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Attachments
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.viewmodel.FeedViewModel
import kotlinx.coroutines.CoroutineScope

// The effects and sheet parts GroupedFeed calls for each page; each hands its arguments to the
// matching piece of this package.

internal suspend fun keyboardEffect(
    focusManager: FocusManager,
    keyboardState: Boolean,
    isReply: MutableState<Boolean>,
    isEditing: MutableState<Boolean>,
    commentText: MutableState<TextFieldValue>,
    isKeyBoardVisible: MutableState<Boolean>
) {
    // keyboardState is wrapped in a fresh mutableStateOf on every call, so the helper sees only
    // this call's value, and nothing it writes to that state reaches the caller.
    ClearCommentInputOnKeyboardHide(focusManager, mutableStateOf(keyboardState), isReply, isEditing, commentText, isKeyBoardVisible)()
}

internal suspend fun sheetEffect(
    sheetStateComments: ModalBottomSheetState,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    hideOrShowBottomBar: (Boolean) -> Unit,
    focusManager: FocusManager,
    isDescriptionVisible: MutableState<Boolean>
) {
    SyncBarsWithSheet(sheetStateComments, hideOrShowTopAppBar, hideOrShowBottomBar, focusManager, isDescriptionVisible)()
}

internal suspend fun descriptionEffect(
    sheetStateComments: ModalBottomSheetState,
    hideOrShowBottomBar: (Boolean) -> Unit,
    isDescriptionVisible: MutableState<Boolean>
) {
    // Unlike sheetEffect, this gets neither the top-bar callback nor the focus manager, only the
    // bottom-bar callback with the same sheet state and description flag.
    SyncBottomBarWithDescription(sheetStateComments, hideOrShowBottomBar, isDescriptionVisible)()
}

internal suspend fun followingEffect(
    coroutineScope: CoroutineScope,
    followingsList: List<SubscriptUser>,
    currentSense: Senses,
    isFollowingByMe: MutableState<Boolean>
) {
    // Besides running in a coroutine, this takes the caller's coroutineScope; isFollowingByMe is
    // the caller's state, so a value set through it shows wherever the page reads it.
    CheckFollowingByMe(coroutineScope, followingsList, currentSense, isFollowingByMe)()
}

internal suspend fun pageEffect(
    mainPagerState: PagerState,
    currentIndex: Int,
    sheetState: ModalBottomSheetState,
    isDotsMenuVisible: MutableState<Boolean>,
    isReportMenuVisible: MutableState<Boolean>,
    isReply: MutableState<Boolean>
) {
    // currentIndex is this page's own index, passed alongside the outer pager state and the menu
    // and reply flags the caller owns.
    HideSheetOnPageChange(mainPagerState, currentIndex, sheetState, isDotsMenuVisible, isReportMenuVisible, isReply)()
}

/**
 * The ColumnScope receiver lets this be placed in a ColumnScope content slot, such as
 * ModalBottomSheetLayout's sheetContent.
 */
@Composable
internal fun ColumnScope.commentSheet(
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isKeyBoardVisible: MutableState<Boolean>,
    isReply: MutableState<Boolean>,
    isEditing: MutableState<Boolean>,
    commentLink: List<Comment>,
    myId: Int,
    clickedComment: MutableState<Comment?>,
    commentText: MutableState<TextFieldValue>,
    deleteComment: (Comment) -> Unit,
    editComment: (Comment, String) -> Unit,
    focusRequester: FocusRequester,
    publishComment: (String, Int, Int?) -> Unit,
    senses: Senses
) {
    GroupedFeedBottomSheetContent(
        keyboard, focusManager, isKeyBoardVisible, isReply, isEditing, commentLink, myId, clickedComment,
        commentText, deleteComment, editComment, focusRequester, publishComment,
        senses
    )
}

/**
 * Builds the content object from the arguments and invokes it straight away, on every
 * recomposition of this wrapper.
 */
@Composable
internal fun sheetLayoutContent(
    followingsList: List<SubscriptUser>,
    senses: Senses,
    isDescriptionVisible: MutableState<Boolean>,
    pagerState: PagerState,
    openProfile: (Int) -> Unit,
    navHostController: NavHostController,
    clickFollow: (Int) -> Unit,
    clickUnfollow: (Int) -> Unit,
    isFollowingByMe: MutableState<Boolean>,
    isUpdating: Boolean,
    updateFeed: () -> Unit,
    density: Float,
    coroutineScope: CoroutineScope,
    attachments: List<Attachments>,
    index: Int,
    mainPagerState: PagerState,
    needToUpdate: State<Boolean?>,
    isVisibleElements: MutableState<Boolean>,
    feedViewModel: FeedViewModel,
    likeSense: (Senses, Int) -> Unit,
    dislikeSense: (Senses, Int) -> Unit,
    getComments: (Int) -> Unit,
    hideOrShowBottomBar: (Boolean) -> Unit,
    sheetStateComments: ModalBottomSheetState,
    isDotsMenuVisible: MutableState<Boolean>,
    isReportMenuVisible: MutableState<Boolean>,
    myId: Int,
    currentDestination: MutableState<NavDestination?>,
    share: (Int) -> Unit,
    addToBookmarks: (Senses, Int) -> Unit,
    deleteFromBookmarks: (Senses, Int) -> Unit,
    listOfSenses: State<List<Senses>?>
) {
    // All arguments are positional and several share a type, e.g. likeSense and dislikeSense, or
    // addToBookmarks and deleteFromBookmarks, so a swapped pair would still compile; the order
    // must follow GroupedFeedContent's parameters.
    GroupedFeedContent(
        followingsList, senses, isDescriptionVisible,
        pagerState, openProfile, navHostController,
        clickFollow, clickUnfollow, isFollowingByMe, isUpdating, updateFeed, density, coroutineScope,
        attachments, index, mainPagerState, needToUpdate, isVisibleElements, feedViewModel, likeSense,
        dislikeSense, getComments, hideOrShowBottomBar, sheetStateComments, isDotsMenuVisible,
        isReportMenuVisible, myId, currentDestination, share, addToBookmarks, deleteFromBookmarks,
        listOfSenses
    )()
}

/**
 * Takes the ConstraintLayoutScope as an ordinary parameter and applies the built layout to it, so
 * callers that hold the scope need not be extensions on it.
 */
@Composable
internal fun groupedFeedConstraintContent(
    scope: ConstraintLayoutScope,
    density: Float,
    coroutineScope: CoroutineScope,
    senses: Senses,
    pagerState: PagerState,
    attachments: List<Attachments>,
    index: Int,
    mainPagerState: PagerState,
    needToUpdate: State<Boolean?>,
    isDescriptionVisible: MutableState<Boolean>,
    isVisibleElements: MutableState<Boolean>,
    feedViewModel: FeedViewModel,
    likeSense: (Senses, Int) -> Unit,
    dislikeSense: (Senses, Int) -> Unit,
    getComments: (Int) -> Unit,
    hideOrShowBottomBar: (Boolean) -> Unit,
    sheetStateComments: ModalBottomSheetState,
    openProfile: (Int) -> Unit,
    navHostController: NavHostController,
    isDotsMenuVisible: MutableState<Boolean>,
    isReportMenuVisible: MutableState<Boolean>,
    myId: Int,
    currentDestination: MutableState<NavDestination?>,
    share: (Int) -> Unit,
    addToBookmarks: (Senses, Int) -> Unit,
    isFollowingByMe: MutableState<Boolean>,
    deleteFromBookmarks: (Senses, Int) -> Unit
) {
    // pagerState goes before senses here, the reverse of this function's own order; the positional
    // order must match GroupedFeedConstraintLayout's parameters.
    GroupedFeedConstraintLayout(
        density, coroutineScope, pagerState, senses, attachments, index, mainPagerState,
        needToUpdate, isDescriptionVisible, isVisibleElements, feedViewModel, likeSense, dislikeSense,
        getComments, hideOrShowBottomBar, sheetStateComments, openProfile, navHostController,
        isDotsMenuVisible, isReportMenuVisible, myId, currentDestination, share, addToBookmarks,
        isFollowingByMe, deleteFromBookmarks
    )(scope)
}

/**
 * Comment sheet body: the comment list with its menu on top, the input field below. A new comment
 * has no parent; a reply goes to the clicked comment.
 */
@Composable
internal fun ConstraintLayoutScope.GroupedFeedConstraintContent(
    commentLink: List<Comment>,
    myId: Int,
    clickedComment: MutableState<Comment?>,
    isEditing: MutableState<Boolean>,
    commentText: MutableState<TextFieldValue>,
    deleteComment: (Comment) -> Unit,
    isKeyBoardVisible: MutableState<Boolean>,
    editComment: (Comment, String) -> Unit,
    focusRequester: FocusRequester,
    isReply: MutableState<Boolean>,
    publishComment: (String, Int, Int?) -> Unit,
    senses: Senses?
) {
    // The comment column is tied to the top and the input box to the bottom end, each
    // independently of the other.
    val (textContainer, commentContainer) = createRefs()
    // The 80dp bottom padding keeps space at the foot of the column; the input box is not chained
    // below the column but pinned to the parent's bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topEnd = 50.dp, topStart = 50.dp))
            .background(MaterialTheme.colorScheme.onBackground)
            .padding(top = 5.dp, start = 10.dp, end = 10.dp, bottom = 80.dp)
            .constrainAs(textContainer) {
                top.linkTo(parent.top)
            }
    ) {
        // The labelled this passes the constraint scope explicitly, because inside Column the
        // nearest receiver is ColumnScope.
        GroupedFeedCommentsContent(this@GroupedFeedConstraintContent, commentLink, myId, clickedComment, isEditing, commentText, deleteComment)()
    }
    Box(
        modifier = Modifier.constrainAs(commentContainer) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    ) {
        // Positional arguments, in order: keyboard visibility setter, new-comment send, edit save,
        // reply send, current text, text setter, editing flag, reply flag, focus requester. When
        // senses is null, both send actions publish nothing.
        CommentTextArea(
            { visible -> isKeyBoardVisible.value = visible },
            { text -> senses?.let { publishComment(text, it.id, null) } },
            {
                // Saves the field's current text to the clicked comment; with no clicked comment
                // nothing is sent, yet editing still ends.
                clickedComment.value?.let { editComment(it, commentText.value.text) }
                isEditing.value = false
            },
            { text ->
                senses?.let { publishComment(text, it.id, clickedComment.value?.id) }
                // Cleared even when senses is null; with no clicked comment the parent id is null,
                // so the reply is published like a new comment.
                isReply.value = false
            },
            commentText.value,
            { commentText.value = it },
            isEditing.value,
            isReply.value,
            focusRequester
        )
    }
}

/**
 * Setters used by the grouped feed's click handlers.
 */
internal object GroupedFeedStateHolder {
    /**
     * Each setter only assigns the value to the state it is given; the object keeps no state of
     * its own, so one instance serves every page.
     */
    fun setIsDescriptionVisible(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun setIsDotsMenuVisible(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun setIsVisibleElements(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
