/*
 * Draws the events list of EventsMain in a ConstraintLayout, with the refresh spinner constrained
 * over it. Unread events that are shown get added to unreadListOfEvents, a state the caller owns.
 * While stopUpdating is false, a footer item asks the view model for the next page. A tap on a
 * grouped event's description loads its users into the bottom sheet; a tap on a sense loads that
 * sense and opens the feed destination.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.domain.models.events.Event
import com.android.senses.presentation.ui.general.Spinner
import com.android.senses.presentation.viewmodel.EventsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The events list of EventsMain: one EventCard per event, the next page loaded when the end of
 * the list shows, and a spinner on top while the list is refreshed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConstraintLayoutScope.EventsMainConstraintContent(
    listOfEvents: List<Event>,
    nestedScrollConnection: NestedScrollConnection,
    eventsListState: LazyListState,
    navHostController: NavHostController,
    clickToUser: (Int) -> Unit,
    eventsViewModel: EventsViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    unreadListOfEvents: MutableState<MutableList<Int>>,
    stopUpdating: Boolean,
    updating: Boolean
) {
    val (eventsList, updatingSpinner) = createRefs()

    // nestedScroll passes the list's scroll deltas through the caller's connection before and
    // after the list consumes them.
    LazyColumn(
        modifier = Modifier
            .constrainAs(eventsList) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .padding(horizontal = 15.dp),
        state = eventsListState
    ) {
        // Room for the transparent top bar.
        item { Spacer(modifier = Modifier.height(100.dp)) }

        // No item key is given, so rows are tracked by position; the unread effect below is keyed
        // by eventId instead.
        items(listOfEvents) { event ->
            if (event.unread) {
                // A shown unread event is queued; EventsMain sends the queue as read a second
                // after its last change. A new list is set, so that change is seen.
                LaunchedEffect(event.eventId) {
                    // The contains check keeps one entry per event when the effect runs again,
                    // e.g. after the row scrolls out of composition and back in.
                    if (!unreadListOfEvents.value.contains(event.eventId)) {
                        unreadListOfEvents.value =
                            (unreadListOfEvents.value + event.eventId).toMutableList()
                    }
                }
            }
            // clickToUser is passed for both the profile tap and the comment tap, so one callback
            // handles both.
            EventCard(
                event = event,
                unread = event.unread,
                navHostController = navHostController,
                clickToProfile = clickToUser,
                clickToComment = clickToUser,
                onDescriptionClick = {
                    // The users of a grouped event are shown in the bottom sheet.
                    eventsViewModel.currentGroupedId.value = it
                    eventsViewModel.getGroupedUsers()
                    hideOrShowBottomBar(false)
                    coroutineScope.launch { sheetState.show() }
                },
                onSenseClick = {
                    eventsViewModel.getSingleSense(it)
                    navHostController.navigate("Events_feed")
                }
            )
        }

        // When stopUpdating is true no footer is added, so no further page is requested and no
        // footer spinner shows.
        if (!stopUpdating) {
            item {
                // The end of the list is shown: the page after the last Order is asked for.
                LaunchedEffect(listOfEvents.size) {
                    // Keyed by the list size: if the footer is still shown after a page grows the
                    // list, the effect runs again for the next page. If a fetch adds nothing, the
                    // effect does not rerun until the footer leaves composition and comes back.
                    eventsViewModel.getEvents()
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Spinner(30.dp, true, MaterialTheme.colorScheme.secondary)
                }
            }
        }

        // Room for the bottom bar.
        item { Spacer(modifier = Modifier.height(100.dp)) }
    }

    // Composed only while updating; its 100dp top margin matches the height of the list's top
    // spacer.
    if (updating) {
        Box(
            modifier = Modifier.constrainAs(updatingSpinner) {
                top.linkTo(parent.top, margin = 100.dp)
                centerHorizontallyTo(parent)
            }
        ) {
            Spinner(30.dp, true, MaterialTheme.colorScheme.secondary)
        }
    }
}
