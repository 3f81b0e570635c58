/*
 * Renders one sense's page of the feed as a composable object: the class takes all state and
 * callbacks through its constructor, and invoke lays out the main content, then handles follow
 * state, the description window and feed paging. Every time it recomposes, invoke sets
 * isFollowingByMe from the followings list and shows DescriptionWindow while isDescriptionVisible
 * is true. It also calls updateFeed once the pager nears the end of listOfSenses and no update is
 * running.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

import com.android.senses.domain.models.feed.Attachments
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.viewmodel.FeedViewModel

import kotlinx.coroutines.CoroutineScope


/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected and is invoked like one.
 */
internal class GroupedFeedContent(
    private val followingsList: List<SubscriptUser>,
    private val senses: Senses,
    private val isDescriptionVisible: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val openProfile: (Int) -> Unit,
    private val navHostController: NavHostController,
    private val clickFollow: (Int) -> Unit,
    private val clickUnfollow: (Int) -> Unit,
    private val isFollowingByMe: MutableState<Boolean>,
    private val isUpdating: Boolean,
    private val updateFeed: () -> Unit,
    private val density: Float,
    private val coroutineScope: CoroutineScope,
    private val attachments: List<Attachments>,
    private val index: Int,
    private val mainPagerState: PagerState,
    private val needToUpdate: State<Boolean?>,
    private val isVisibleElements: MutableState<Boolean>,
    private val model: FeedViewModel,
    private val likeSense: (Senses, Int) -> Unit,
    private val dislikeSense: (Senses, Int) -> Unit,
    private val getComments: (Int) -> Unit,
    private val hideOrShowBottomBar: (Boolean) -> Unit,
    private val sheetStateComments: ModalBottomSheetState,
    private val isDotsMenuVisible: MutableState<Boolean>,
    private val isReportMenuVisible: MutableState<Boolean>,
    private val myId: Int,
    private val currentDestination: MutableState<NavDestination?>,
    private val share: (Int) -> Unit,
    private val addToBookmarks: (Senses, Int) -> Unit,
    private val deleteFromBookmarks: (Senses, Int) -> Unit,
    private val listOfSenses: State<List<Senses>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        val modifier = Modifier
            .fillMaxSize()
        ConstraintLayout(modifier = modifier) {
            // Receives the ConstraintLayout scope as this. followingsList, clickFollow,
            // clickUnfollow, isUpdating, updateFeed and listOfSenses are not passed here; invoke
            // uses them itself below.
            groupedFeedConstraintContent(
                this,
                density,
                coroutineScope,
                senses,
                pagerState,
                attachments,
                index,
                mainPagerState,
                needToUpdate,
                isDescriptionVisible,
                isVisibleElements,
                model,
                likeSense,
                dislikeSense,
                getComments,
                hideOrShowBottomBar,
                sheetStateComments,
                openProfile,
                navHostController,
                isDotsMenuVisible,
                isReportMenuVisible,
                myId,
                currentDestination,
                share,
                addToBookmarks,
                isFollowingByMe,
                deleteFromBookmarks
            )
        }
        // Mark the author as followed when they appear in the user's followings
        for (i in followingsList.indices) {
            // The loop only ever sets the value to true and never clears it, so a true value set
            // earlier or from DescriptionWindow stays as it is.
            if (followingsList[i].userId == senses.author.id) {
                isFollowingByMe.value = true
            }
        }
        if (isDescriptionVisible.value) {
            // changeSubscript writes the follow result back into the shared isFollowingByMe state,
            // so the next recomposition passes the updated value back in.
            DescriptionWindow(
                senses = senses,
                onClose = {
                    isDescriptionVisible.value = false
                },
                pagerState = pagerState,
                isFollowingByMe = isFollowingByMe.value,
                openProfile = openProfile,
                navHostController = navHostController,
                clickFollow = clickFollow,
                clickUnfollow = clickUnfollow,
                changeSubscript = { isFollowingByMe.value = it },
                clickToHashtag = {}
            )
        } else {
            // Runs on every recomposition while the description is hidden, so isVisibleElements is
            // forced back to false each time.
            isVisibleElements.value = false
        }
        // Request more senses when the pager gets close to the end of the list
        if (pagerState.currentPage > (listOfSenses.value?.size ?: 0) - 5 && !isUpdating) {
            // Example: with 20 senses the threshold is 15, so page 16 triggers a load. With a null
            // list the threshold is -5, so every page triggers. This check runs during composition
            // and repeats until isUpdating becomes true.
            updateFeed()
        }
    }

}
