/*
 * Shows a profile as a three-column lazy grid inside a ConstraintLayout: a header row, one cell
 * per sense, then a bottom spacer. A nested scroll connection calls refreshProfile on a strong
 * downward pull when the grid is flush at the top. The view model's updating LiveData fades a
 * spinner in and out at the top while the first item is visible. Paging is driven from the grid
 * itself: composing the last sense asks updateList for more unless stopUpdating is set.
 * TextWithCutoutBackground draws a small rounded, semi-transparent label.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.ui.general.Spinner
import com.android.senses.presentation.viewmodel.ProfileViewModel

// Grid item that adds 120dp of empty vertical space.
val profileGridBottomSpacer: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(120.dp))
}

@Composable
fun ProfileView(
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    user: UserData?,
    stopUpdating: Boolean,
    listOfSenses: List<Senses>?,
    updateList: () -> Unit,
    openItem: (Int) -> Unit,
    onFollowingsClick: () -> Unit,
    onFollowersClick: () -> Unit,
    refreshProfile: () -> Unit,
    share: (String) -> Unit
) {
    // This runs on every composition of ProfileView, not just the first, so each recomposition
    // asks for the bottom bar again.
    hideOrShowBottomBar(true)

    // The result is true when the ids differ, including when exactly one side is null. Two nulls
    // compare equal and give false.
    val isHostUser = user?.id != profileViewModel.user.value?.id

    // The value is false until the LiveData emits, so no spinner shows before the first update.
    val isUpdated = profileViewModel.updating.observeAsState(false)

    val gridState = rememberLazyGridState()
    // Integer division: a 360dp-wide screen gives 120, and 361dp also gives 120.
    val columnWidth = LocalConfiguration.current.screenWidthDp / 3
    // The result is a Double; for the 120 example it is 402.0, which the header receives as its
    // height.
    val height = columnWidth * 3.35
    // Starts at 3 and survives recomposition. The same MutableState is handed to the header, so
    // changes made there persist here.
    val visibleLines = remember { mutableStateOf(3) }

    // Pulling down while the grid is at its top refreshes the profile
    val nestedScrollConnection = remember { object : NestedScrollConnection {
        /**
         * The y offset is in pixels, and a positive value means a downward drag. The check reads
         * only the offset inside the first visible item, which is 0 whenever that item's top is
         * flush with the grid top. It can also fire on several events of one pull.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y > 80 && gridState.firstVisibleItemScrollOffset == 0) {
                refreshProfile()
            }
            // The default returns Offset.Zero, so nothing is consumed and the grid still scrolls
            // by the full amount.
            return super.onPreScroll(available, source)
        }
    } }

    val modifier = Modifier
        .background(MaterialTheme.colorScheme.primary)
        .fillMaxSize()
    ConstraintLayout(
        modifier = modifier
    ) {
        // This single reference anchors the update spinner.
        val (animationUpdate) = createRefs()

        // A null list composes no grid at all, so the header is absent too.
        listOfSenses?.let { list ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .nestedScroll(nestedScrollConnection)
                    .fillMaxSize(),
                state = gridState
            ) {
                profileGridContent(
                    list = list,
                    height = height,
                    user = user,
                    onFollowersClick = onFollowersClick,
                    onFollowingsClick = onFollowingsClick,
                    visibleLines = visibleLines,
                    isHostUser = isHostUser,
                    navHostController = navHostController,
                    profileViewModel = profileViewModel,
                    share = { username ->
                        share(username)
                    },
                    stopUpdating = stopUpdating,
                    updateList = {
                        updateList()
                    },
                    openItem = { index ->
                        openItem(index)
                    },
                )
            }
        }

        // Scrolled past the first item, the spinner leaves composition at once instead of fading
        // out.
        if (gridState.firstVisibleItemIndex == 0) {
            AnimatedVisibility(
                visible = isUpdated.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                profileUpdateContent(
                    scope = this@ConstraintLayout,
                    targetRef = animationUpdate,
                )
            }
        }
    }
}

@Composable
fun TextWithCutoutBackground(text: String = "") {
    // The alpha sits before background, so the fill and the text are both drawn at 65%. The clip
    // precedes the fill, which keeps the white background rounded.
    Box(
        modifier = Modifier
            .width(50.dp)
            .height(25.dp)
            .clip(RoundedCornerShape(20.dp))
            .alpha(0.65f)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (text == "null") "" else text,
            style = MaterialTheme.typography.labelLarge.copy(fontSize = 16.sp),
            color = Color.Black
        )
    }
}

// Header, then the senses three to a row, then the bottom spacer. Reaching the last sense asks
// for the next page until stopUpdating is set.
fun LazyGridScope.profileGridContent(
    list: List<Senses>,
    height: Double,
    user: UserData?,
    onFollowersClick: () -> Unit,
    onFollowingsClick: () -> Unit,
    visibleLines: MutableState<Int>,
    isHostUser: Boolean,
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    share: (String) -> Unit,
    stopUpdating: Boolean,
    updateList: () -> Unit,
    openItem: (Int) -> Unit,
) {
    // The header builds a composable from this ConstraintLayout scope and the profile arguments,
    // then invokes it immediately.
    item(span = ProfileGridItemSpan) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            ProfileViewConstraintLayoutContent(
                this, height, user, onFollowersClick, onFollowingsClick,
                visibleLines, isHostUser, navHostController, profileViewModel, share
            )()
        }
    }
    // The index is also passed to openItem, so item positions map one-to-one onto list indices.
    items(list.size) { index ->
        FeedItem(list[index], index, list.size) { openItem(index) }
        // With 30 senses, composing index 29 calls updateList. Once stopUpdating is true, no
        // further requests are made.
        if (index == list.size - 1 && !stopUpdating) {
            updateList()
        }
    }
    // The spacer adds room after the last row of senses.
    item(span = ProfileGridItemSpan, content = profileGridBottomSpacer)
}

// Spinner at the top of the screen while the profile reloads.
@Composable
fun profileUpdateContent(scope: ConstraintLayoutScope, targetRef: ConstrainedLayoutReference) {
    Box(
        modifier = scope.run {
            Modifier
                .constrainAs(targetRef) {
                    // The box is pinned to the parent's top and centered, then pushed 30dp down by
                    // the padding.
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .fillMaxWidth()
                .padding(top = 30.dp)
        },
        contentAlignment = Alignment.Center
    ) {
        // isOn is fixed to true because visibility is already handled by the caller's
        // AnimatedVisibility.
        Spinner(size = 40.dp, isOn = true, color = MaterialTheme.colorScheme.secondary)
    }
}
