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
    publishComment: (String, Int, Int) -> Unit,
    deleteComment: (Comment) -> Unit,
    editComment: (Comment, String) -> Unit,
    removeSense: (Senses) -> Unit,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    currentDestination: NavDestination?,
    coroutineScope: CoroutineScope
) {
    val keyboardState by keyboardAsState()
    // The page count is read from the attachment list; a sense with no attachments gives a pager
    // with zero pages.
    val pagerState = rememberPagerState { senses.attachmentsList.size }
    // A 200 ms linear slide with no delay; skipHalfExpanded makes the sheet go straight between
    // hidden and expanded.
    val sheetStateComments = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(200, 0, LinearEasing),
        skipHalfExpanded = true
    )
    var isTouching by remember { mutableStateOf(false) }
    val attachments: List<Attachments> = senses.attachmentsList.map { it }
    var isFollowingByMe by remember {
        mutableStateOf(false)
    }
    var isVisibleElements by remember {
        mutableStateOf(false)
    }
    var isDescriptionVisible by remember {
        mutableStateOf(false)
    }
    var isDotsMenuVisible by remember {
        mutableStateOf(false)
    }
    var isReportMenuVisible by remember {
        mutableStateOf(false)
    }
    var isKeyBoardVisible by remember {
        mutableStateOf(false)
    }
    var commentText by remember {
        mutableStateOf(TextFieldValue(""))
    }
    var isEditing by remember {
        mutableStateOf(false)
    }
    var clickedComment: Comment? by remember {
        mutableStateOf(null)
    }
    var isReply by remember {
        mutableStateOf(false)
    }

    // Closing the keyboard ends any reply or edit, so the unsent draft is dropped and focus
    // cleared whenever the keyboard hides.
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
    LaunchedEffect(key1 = sheetStateComments.isVisible) {
        if (sheetStateComments.isVisible) {
            hideOrShowTopAppBar(false)
            hideOrShowBottomBar(false)
        } else {
            hideOrShowTopAppBar(true)
            focusManager.clearFocus()
            if (!isDescriptionVisible)
                hideOrShowBottomBar(true)
        }
    }

    // Same rule from the description side: the bottom bar shows only when neither the sheet nor
    // the description window is visible.
    LaunchedEffect(key1 = isDescriptionVisible) {
        if (!sheetStateComments.isVisible && !isDescriptionVisible) {
            hideOrShowBottomBar(true)
        } else {
            hideOrShowBottomBar(false)
        }
    }

    // Runs again on each new followingsList and sets the follow flag when any entry's id equals
    // senses.id. The launch uses the caller's scope, so a restart of this effect does not cancel
    // it.
    LaunchedEffect(key1 = followingsList) {
        coroutineScope.launch {
            isFollowingByMe = followingsList.any { it.id == senses.id }
        }
    }

    // This card sits at index mainPage of the outer pager. Once the pager moves off it, its menus,
    // sheet and reply state are closed so they are not still open when the user pages back.
    LaunchedEffect(key1 = mainPagerState.currentPage) {
        // Код для обработки изменения страницы
        if (mainPagerState.currentPage != mainPage) {
            isDotsMenuVisible = false
            isReportMenuVisible = false
            sheetStateComments.hide()
            isReply = false
        }
    }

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
            }
        },
        sheetState = sheetStateComments,
        sheetBackgroundColor = Color.Transparent
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        }
    }
    // Whenever the window is closed, each composition also resets isVisibleElements to false.
    if (isDescriptionVisible) {
        // The follow callbacks set isFollowingByMe right away, so the window updates before
        // followingsList changes. The list effect then overwrites it.
        DescriptionWindow(
            description = senses,
            onDismiss = {
                isDescriptionVisible = false
            },
            pagerState = pagerState,
            isFollowingAuthor = isFollowingByMe,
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
            onFollowChanged = {
                isFollowingByMe = it
            },
            navController = { }
        )
    } else
        isVisibleElements = false
}
