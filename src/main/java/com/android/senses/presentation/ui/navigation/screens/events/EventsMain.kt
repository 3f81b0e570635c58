/*
 * Builds the events screen from the events list in EventsViewModel: a placeholder when the list is
 * empty, otherwise the list inside a modal bottom sheet that shows grouped users with follow and
 * unfollow actions. Event ids gathered in unreadListOfEvents by the list content are sent as read
 * in one batch a second after the last change, after which the profile's unread count is reloaded.
 * A downward pull at the top of the list sets a flag, and the next composition calls
 * refreshEvents. The sheet's visibility drives the app's bottom bar through hideOrShowBottomBar.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.android.senses.presentation.ui.general.ListOfUsers
import com.android.senses.presentation.viewmodel.EventsViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel

@Composable
fun EventsMain(
    navHostController: NavHostController,
    eventsViewModel: EventsViewModel,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (value: Boolean) -> Unit,
    clickToProfile: (userId: Int) -> Unit,
) {
    // Starts as an empty list until the LiveData emits, so the placeholder shows first.
    val listOfEvents by eventsViewModel.listOfEvents.observeAsState(listOf())
    // Remembered so that the same mutable list survives recompositions and is shared with
    // EventsMainConstraintContent, which receives the state itself rather than a copy of its
    // value.
    val unreadListOfEvents = remember {
        mutableStateOf(mutableListOf<Int>())
    }

    // Sheet стейты
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // стайт списка
    val listState = rememberLazyListState()
    // область сопроцессов
    val coroutineScope = rememberCoroutineScope()


    // Both flags start as false and are passed down as plain values, so the list content sees them
    // change only through recomposition.
    val stopUpdating = eventsViewModel.stopUpdating.observeAsState(false)
    val updating = eventsViewModel.updating.observeAsState(false)

    // A Handler on the main looper, so the delayed block runs on the main thread. Remembered, so
    // each change removes the block that the previous one posted.
    val handler = remember { Handler(Looper.getMainLooper()) }
    // непрочитанные события отмечаются прочитанными через секунду после последнего изменения
    LaunchedEffect(key1 = unreadListOfEvents.value.size) {
        handler.also {
            it.removeCallbacksAndMessages(null)
            // Example: if the size changes at 0 ms and again at 600 ms, the first post is removed
            // and a single run happens at 1600 ms.
            it.postDelayed(Runnable {
                // Checked when the block runs, not when it is posted, because an earlier run may
                // already have emptied the list.
                if (unreadListOfEvents.value.size != 0) {
                    // A copy is sent, because the list is cleared below before the request goes
                    // out. The unread count is reloaded once the ids have been sent as read.
                    eventsViewModel.readNotification(unreadListOfEvents.value.toList()) {
                        profileViewModel.getUnreadEvents()
                    }
                    // The same events lose their unread dot in the list.
                    unreadListOfEvents.value.forEach { eventsViewModel.readEvent(it) }
                    // Cleared in place rather than replaced, so the list object held by the state,
                    // and by the list content, stays the same for later ids.
                    unreadListOfEvents.value.clear()
                }
            }, 1000)
        }
    }


    // The sheet starts hidden, so the first run shows the bottom bar; opening the sheet hides it
    // and closing it shows it again.
    LaunchedEffect(key1 = sheetState.isVisible) {
        hideOrShowBottomBar(!sheetState.isVisible)
    }

    // Bridges the scroll callback, which runs outside composition, and the composition, where the
    // refresh is started.
    val refreshEventsFeed: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // Resetting the flag at once means one pull leads to one refreshEvents call per recomposition
    // that sees it set.
    if (refreshEventsFeed.value) {
        eventsViewModel.refreshEvents()
        refreshEventsFeed.value = false
    }

    // Remembered once; it reads listState and the view model's updating value at scroll time, so
    // it sees their current values, not the values from when it was created.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // список потянули вниз, находясь в самом верху
                if (available.y > 0 &&
                    listState.firstVisibleItemIndex == 0 &&
                    eventsViewModel.updating.value != true
                ) {
                    // A positive leftover y after the list has scrolled means a downward drag the
                    // list could not use, so it is already at the top. No refresh is requested
                    // while updating is true.
                    refreshEventsFeed.value = true
                }
                // Consumes none of the leftover scroll, so parent scroll handling receives it
                // unchanged.
                return Offset.Zero
            }
        }
    }

    // With no events, neither the sheet nor the list is composed, so the sheet cannot be opened
    // from this state.
    if (listOfEvents.isEmpty()) {
        EventStub()
    } else {
        // Sheet с списком пользователей
        ModalBottomSheetLayout(
            sheetContent = {
                val listOfGroupedUsers by eventsViewModel.currentGroupedUsers.observeAsState(listOf())
                Spacer(modifier = Modifier.height(80.dp))
                Box(
                    modifier = Modifier
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 40.dp,
                                topEnd = 40.dp
                            )
                        )
                        .background(MaterialTheme.colorScheme.onBackground),
                    contentAlignment = Alignment.TopStart,
                    content =
                    {
                        ListOfUsers(
                            list = listOfGroupedUsers ?: listOf(),
                            isSpacerNeed = false,
                            openProfile = {
                                clickToProfile(it)
                            },
                            clickFollow = {
                                profileViewModel.follow(it, true)
                            },
                            clickUnfollow = {
                                profileViewModel.unfollow(it, true)
                            },
                            backgroundColor = Color(
                                MaterialTheme.colorScheme.onBackground.value
                            )
                        )
                    }
                )
            },
            sheetState = sheetState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.White.copy(alpha = 0f),
        ) {
            if (listOfEvents != null) {
                ConstraintLayout(modifier = Modifier) {
                    // Receives the sheet state and coroutine scope so the list can open the users
                    // sheet, and receives unreadListOfEvents so it can add the ids that the
                    // delayed handler sends as read.
                    EventsMainConstraintContent(
                        listOfEvents = listOfEvents,
                        nestedScrollConnection = nestedScrollConnection,
                        eventsListState = listState,
                        navHostController = navHostController,
                        clickToUser = clickToProfile,
                        eventsViewModel = eventsViewModel,
                        hideOrShowBottomBar = hideOrShowBottomBar,
                        coroutineScope = coroutineScope,
                        sheetState = sheetState,
                        unreadListOfEvents = unreadListOfEvents,
                        stopUpdating = stopUpdating.value,
                        updating = updating.value
                    )
                }
            }
        }
    }
}
