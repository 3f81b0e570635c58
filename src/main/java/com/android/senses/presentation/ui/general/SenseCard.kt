/*
 * Renders one sense as a full-screen card: a pager of its attachments under an overlay of author,
 * reactions, description and menus, all inside a modal bottom sheet that holds the comments. Flags
 * for the menus, the description window, the keyboard, reply and edit mode and the comment draft
 * are kept as remembered MutableState objects. These objects are handed to helper blocks (sheet
 * content, page content, pointer input, menu actions) so they read and write the same values.
 * Effects keyed on the keyboard, the sheet, the description window, the follow list and the outer
 * pager page keep the app bars, focus and menus in step. Server work goes through the passed
 * callbacks, while likes and follow state are also mirrored locally so the card changes at once.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Attachments
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.ui.navigation.screens.home.DescriptionWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R
import com.android.senses.presentation.ui.navigation.screens.home.ReportMenu

/**
 * mainPage is this card's index in the outer feed pager and is compared with
 * mainPagerState.currentPage to tell whether the card is on screen. coroutineScope belongs to the
 * caller and is used for sheet animations, gesture handling and the follow lookup.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SenseCard(
    navHostController: NavHostController,
    senses: Senses,
    mainPage: Int,
    mainPagerState: PagerState,
    commentLink: List<Comment>,
    updating: Boolean,
    hideOrShowBottomBar: (Boolean) -> Unit,
    hideOrShowTopAppBar: (Boolean) -> Unit,
    myId: Int,
    followingsList: List<SubscriptUser>,
    openProfile: (Int) -> Unit,
    getComments: (Int) -> Unit,
    likeSense: (Int, Senses) -> Unit,
    dislikeSense: (Int, Senses) -> Unit,
    clickFollow: (Int, Senses) -> Unit,
    clickUnfollow: (Int, Senses) -> Unit,
    startCountStats: (Senses) -> Unit,
    closeComments: () -> Unit,
    share: (Int) -> Unit,
    addToBookmarks: (Int, Senses) -> Unit,
    deleteFromBookmarks: (Int, Senses) -> Unit,
    turnThePage: () -> Unit,
    refresh: () -> Unit,
    scrollToAnotherFeed: () -> Unit,
    hide: (Int) -> Unit,
    publishComment: (String, Int, Int?) -> Unit,
    deleteComment: (Comment) -> Unit,
    editComment: (Comment, String) -> Unit,
    removeSense: (Senses) -> Unit,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    currentDestination: NavDestination?,
    coroutineScope: CoroutineScope
) {
    // Read as a Boolean; each change restarts the keyboard effect below, which acts only when the
    // value is false.
    val keyboardState by keyboardAsState()
    // The page count is given as a lambda, so the pager takes its count from the attachment list
    // size, and a sense with three attachments has pages 0 to 2.
    val pagerState = rememberPagerState { senses.attachmentsList.size }
    // With skipHalfExpanded, show() goes straight from hidden to fully expanded, and both
    // directions animate linearly over 200 ms.
    val sheetStateComments = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(200, 0, LinearEasing),
        skipHalfExpanded = true
    )
    // Shared with the pointer input block and every page's content, which both receive this same
    // holder.
    val isTouching = remember { mutableStateOf(false) }
    val attachments: List<Attachments> = senses.attachmentsList.map { it }
    // Stays false until the followingsList effect runs. The follow and unfollow buttons in the
    // description window also write it.
    var isFollowingByMe by remember {
        mutableStateOf(false)
    }
    // Each flag below is kept both as its holder and as a delegated var. The holder goes to
    // helpers that must write the flag, and the var is the local read and write view of the same
    // value.
    val isVisibleElementsState = remember {
        mutableStateOf(false)
    }
    var isVisibleElements by isVisibleElementsState
    val isDescriptionVisibleState = remember {
        mutableStateOf(false)
    }
    var isDescriptionVisible by isDescriptionVisibleState
    val isDotsMenuVisibleState = remember {
        mutableStateOf(false)
    }
    var isDotsMenuVisible by isDotsMenuVisibleState
    val isReportMenuVisibleState = remember {
        mutableStateOf(false)
    }
    var isReportMenuVisible by isReportMenuVisibleState
    val isKeyBoardVisibleState = remember {
        mutableStateOf(false)
    }
    var isKeyBoardVisible by isKeyBoardVisibleState
    val commentTextState = remember {
        mutableStateOf(TextFieldValue(""))
    }
    var commentText by commentTextState
    val isEditingState = remember {
        mutableStateOf(false)
    }
    var isEditing by isEditingState
    val clickedCommentState: MutableState<Comment?> = remember {
        mutableStateOf(null)
    }
    var clickedComment by clickedCommentState
    val isReplyState = remember {
        mutableStateOf(false)
    }
    var isReply by isReplyState

    // Also runs on first composition. Whenever the keyboard reports closed, reply and edit mode
    // end and the draft is emptied, so a half-written reply is dropped rather than kept for the
    // next comment.
    LaunchedEffect(key1 = keyboardState) {
        if (!keyboardState) {
            isReply = false
            isEditing = false
            commentText = TextFieldValue("")
            focusManager.clearFocus()
            isKeyBoardVisible = false
        }
    }

    // The comment sheet hides both bars while open. When it closes, the bottom bar returns only if
    // the description window is not also open, since that window keeps it hidden too.
    // Set once this card's sheet has been open, so a card that only enters composition does not
    // clear the shared comments another card's open sheet shows.
    var wasSheetVisible by remember { mutableStateOf(false) }
    // On first composition the sheet is hidden, so this branch shows the top bar and also shows
    // the bottom bar unless the description is open. wasSheetVisible is still false, so
    // closeComments is skipped.
    LaunchedEffect(key1 = sheetStateComments.isVisible) {
        if (sheetStateComments.isVisible) {
            wasSheetVisible = true
            hideOrShowTopAppBar(false)
            hideOrShowBottomBar(false)
        } else {
            hideOrShowTopAppBar(true)
            focusManager.clearFocus()
            if (wasSheetVisible) closeComments()
            if (!isDescriptionVisible)
                hideOrShowBottomBar(true)
        }
    }

    // The bottom bar is shown only when both the sheet and the description window are closed. For
    // example, closing the description while the sheet is open still hides it. This effect is
    // keyed only on the description flag, so the sheet effect above covers sheet changes.
    LaunchedEffect(key1 = isDescriptionVisible) {
        if (!sheetStateComments.isVisible && !isDescriptionVisible) {
            hideOrShowBottomBar(true)
        } else {
            hideOrShowBottomBar(false)
        }
    }

    // Runs again on each new followingsList and sets the follow flag when any entry is the sense's
    // author. The launch uses the caller's scope, so a restart of this effect does not cancel
    // it.
    LaunchedEffect(key1 = followingsList) {
        coroutineScope.launch {
            isFollowingByMe = followingsList.any { it.userId == senses.author.id }
        }
    }

    // hide() suspends until the sheet animation ends, so isReply is cleared only after the sheet
    // has closed. When currentPage equals mainPage, nothing changes.
    LaunchedEffect(key1 = mainPagerState.currentPage) {
        // Код для обработки изменения страницы
        if (mainPagerState.currentPage != mainPage) {
            isDotsMenuVisible = false
            isReportMenuVisible = false
            sheetStateComments.hide()
            isReply = false
        }
    }

    // The sheet lambda holds the comment UI and the trailing lambda holds the card. The sheet
    // background is transparent, so only what SenseCardConstraintContent draws is visible.
    ModalBottomSheetLayout(
        sheetContent = {
            ConstraintLayout(
                modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            keyboard?.hide()
                            focusManager.clearFocus()
                            isKeyBoardVisible = false
                            isReply = false
                            isEditing = false
                        }),
            ) {
                // Receives the same holders the card uses, so typing, reply and edit mode stay in
                // sync with the resets above. The publish adapter reorders the arguments: replying
                // to comment 7 on sense 42 calls publishComment(text, 42, 7), and a top-level
                // comment passes null as the parent.
                SenseCardConstraintContent(
                    this, commentLink, myId, focusRequester, isReplyState, isKeyBoardVisibleState,
                    clickedCommentState, isEditingState, commentTextState, deleteComment, keyboard, senses,
                    editComment,
                    publishComment = { sense, text, parent -> publishComment(text, sense.id, parent?.id) }
                ).invoke()
            }
        },
        sheetState = sheetStateComments,
        sheetBackgroundColor = Color.Transparent
    ) {
        // Five refs anchor the pager, the reaction column, the description row and the two menus.
        // The menus are linked to the description row so they appear just above it.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (pager, reactionContainer, commentContainer, dotsMenu, reportMenu) = createRefs()
            // Keyed on the current attachment page and passed to every page's content so pages can
            // animate when the page changes. The pager's pointerInput is keyed on senses, so
            // gesture handling restarts when a new sense is shown.
            val transition = updateTransition(pagerState.currentPage, label = "")

            // Attachments are changed by taps (SenseCardPointerInputBlock), not by swiping.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .constrainAs(pager, FillParentConstraints)
                    .pointerInput(senses, SenseCardPointerInputBlock(
                        isTouching, turnThePage, coroutineScope, isDotsMenuVisibleState,
                        isReportMenuVisibleState, pagerState, senses, refresh, mainPagerState,
                        scrollToAnotherFeed
                    )),
                userScrollEnabled = false
            ) { page ->
                PagerPageContent(
                    transition, attachments, pagerState, mainPage, mainPagerState, sheetStateComments,
                    isDescriptionVisibleState, isTouching, isVisibleElementsState, coroutineScope,
                    isDotsMenuVisibleState, isReportMenuVisibleState, senses
                ).invoke(this, page)
            }

            // The whole overlay of author, reactions and description is hidden while
            // isVisibleElements is true. Page content can set that flag through its holder, and
            // the end of this function sets it back to false whenever the description window is
            // closed.
            if (!isVisibleElements) {
                //author, with the attachment pages drawn as a ring around the avatar
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 85.dp)
                        .clickable { openProfile(senses.author.id) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 40 dp box centres a 30 dp avatar under a 40 dp PageIndicator, leaving a
                    // (40 − 30) / 2 = 5 dp band on each side for the indicator.
                    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        Box(modifier = Modifier.size(30.dp).clip(CircleShape)) {
                            LoadImage(senses.author.avatarUrl, false, true)
                        }
                        // Gets the zero-based current page and the total count, so its drawing
                        // follows taps on the pager.
                        PageIndicator(pagerState.currentPage, pagerState.pageCount, Modifier.size(40.dp))
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(text = senses.author.name, color = Color.White)
                }

                //reactions
                val hasLike = remember(senses) { mutableStateOf(senses.hasLike) }
                // Both are remembered with senses as key, so they reset to the server values when
                // a new Senses object arrives. Until then they are local copies changed at once on
                // tap.
                val likesCount = remember(senses) { mutableStateOf(senses.likes) }
                Column(
                    modifier = Modifier.constrainAs(reactionContainer) {
                        bottom.linkTo(commentContainer.top)
                        end.linkTo(parent.end)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Sends the call that matches the current local state and adjusts the count at
                    // once. For example, with hasLike true and 12 likes, a tap calls dislikeSense,
                    // shows 11 and switches to the outline heart. The callbacks receive the
                    // original senses object.
                    IconButton(onClick = {
                        if (hasLike.value) {
                            dislikeSense(senses.id, senses)
                            likesCount.value--
                        } else {
                            likeSense(senses.id, senses)
                            likesCount.value++
                        }
                        hasLike.value = !hasLike.value
                    }) {
                        Icon(
                            imageVector = if (hasLike.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = "like",
                            tint = Color.White
                        )
                    }
                    Text(text = likesCount.value.toString(), color = Color.White)
                    // Comments are requested before the sheet opens. show() suspends, so it is
                    // launched in the caller's scope from the non-suspending click handler.
                    IconButton(onClick = {
                        getComments(senses.id)
                        coroutineScope.launch { sheetStateComments.show() }
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.comment_icon),
                            contentDescription = "comments",
                            tint = Color.White
                        )
                    }
                    // Read straight from senses and not changed locally, unlike the like count.
                    Text(text = senses.commentsCount.toString(), color = Color.White)
                }

                //description and dots menu button, 150 dp tall as the subscriptions card's, clear of the bottom bar
                Row(
                    modifier = Modifier
                        .constrainAs(commentContainer, BottomConstraint)
                        .padding(start = 22.dp, end = 10.dp, bottom = 40.dp)
                        .height(150.dp)
                ) {
                    // Shows at most three lines, ending in an ellipsis, within 85% of the row
                    // width, which leaves the rest for the dots button. A tap opens the
                    // description window and closes the dots menu.
                    Text(
                        text = senses.text,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W300,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .clickable {
                                isDescriptionVisible = true
                                isDotsMenuVisible = false
                            }
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Toggles the dots menu and always closes the report menu, so the dots menu
                    // never reopens with the report list already showing.
                    IconButton(onClick = {
                        isDotsMenuVisible = !isDotsMenuVisible
                        isReportMenuVisible = false
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.dots_icon),
                            contentDescription = "dots menu",
                            tint = Color.White
                        )
                    }
                }
            }

            // The ownership flag compares the author with myId. Each action object wraps one
            // callback together with the sense and, where needed, the menu holders it closes. The
            // final lambda removes the sense and closes the menu.
            if (isDotsMenuVisible) {
                Box(modifier = Modifier.constrainAs(dotsMenu, CommentContainerConstraints(commentContainer))) {
                    DotsMenu(
                        senses,
                        senses.author.id == myId,
                        currentDestination,
                        ToggleReportMenuAction(isReportMenuVisibleState),
                        ShareAction(share, senses),
                        HideFromDotsMenuAction(hide, senses, isDotsMenuVisibleState),
                        AddToBookmarksAction(addToBookmarks, senses),
                        DeleteFromBookmarksAction(deleteFromBookmarks, senses),
                        // own senses can be deleted from the profile feed only
                        currentDestination?.route == "Feed_screen",
                        false,
                        {
                            removeSense(senses)
                            isDotsMenuVisible = false
                        }
                    )
                }
            }
            // Choosing a reason closes both menus and hides the sense from this feed.
            if (isReportMenuVisible && isDotsMenuVisible) {
                // Placed directly above the dots menu with right edges aligned. It is drawn only
                // while both flags are true, so closing the dots menu also hides it even if the
                // report flag is still true.
                Box(modifier = Modifier.constrainAs(reportMenu) {
                    bottom.linkTo(dotsMenu.top)
                    end.linkTo(dotsMenu.end)
                }) {
                    ReportMenu(MenuDismissAction(hide, senses, isDotsMenuVisibleState, isReportMenuVisibleState))
                }
            }
        }
    }
    // Composed after the sheet layout, so it draws over the card. The follow buttons set
    // isFollowingByMe at once, and the next followingsList change overwrites it with the list
    // lookup. While the window is closed, every recomposition sets isVisibleElements back to
    // false, which brings the overlay back.
    if (isDescriptionVisible) {
        DescriptionWindow(
            senses = senses,
            onClose = {
                isDescriptionVisible = false
            },
            pagerState = pagerState,
            isFollowingByMe = isFollowingByMe,
            openProfile = openProfile,
            navHostController = navHostController,
            clickFollow = { id ->
                clickFollow(id, senses)
                isFollowingByMe = true
            },
            clickUnfollow = { id ->
                clickUnfollow(id, senses)
                isFollowingByMe = false
            },
            changeSubscript = {
                isFollowingByMe = it
            },
            clickToHashtag = HashtagClickHandler
        )
    } else
        isVisibleElements = false
}
