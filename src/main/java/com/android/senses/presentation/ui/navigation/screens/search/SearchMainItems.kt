/*
 * Composables for parts of the main search screen: the bookmark preview cards, the row of hinted
 * usernames, the user and tag result items, and the user-list toggle icon. They read results from
 * SearchViewModel as Compose State or plain lists. Taps become either the handler classes of this
 * package or writes to the shared search text. The parts that own a list check it for null or
 * empty first, while the single-item composables rely on the caller to pass a valid index.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.search.Tag
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.ui.general.SubscriptionCard
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * The three bookmark cards of the main search screen. The cards read the first bookmarks, so
 * nothing is drawn until there is one.
 */
@Composable
fun SearchMainBookmarkCards(
    bookmarkList: State<List<Senses>?>,
    searchViewModel: SearchViewModel,
    navHostController: NavHostController
) {
    // == true makes a null list count as empty, so the cards compose only once at least one
    // bookmark exists.
    if (bookmarkList.value?.isNotEmpty() == true) {
        // SearchMainConstraintContent receives the ConstraintLayoutScope as this, so it can create
        // refs and place the cards inside this layout; invoke composes it at once.
        ConstraintLayout {
            SearchMainConstraintContent(this, bookmarkList, searchViewModel, navHostController).invoke()
        }
    }
}

/**
 * Usernames hinted for the typed text (the users with most followers first). Tapping one puts it
 * into the search field, which starts a new search.
 */
@Composable
fun SearchMainHintUsers(
    searchText: MutableState<TextFieldValue>,
    hintUserList: State<List<SubscriptUser>?>
) {
    // Hints show only when there are users and the field has text, so clearing the field hides the
    // row even while hints remain.
    if (!hintUserList.value.isNullOrEmpty() && searchText.value.text != "") {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The !! relies on the null-or-empty check just above, made in the same composition.
            items(hintUserList.value!!) { user ->
                Box(
                    modifier = Modifier
                        .padding(bottom = 15.dp)
                        .clip(RoundedCornerShape(25.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Puts the cursor after the name, e.g. TextRange(5) for a five-letter
                            // name, so typing continues at the end.
                            searchText.value =
                                TextFieldValue(user.userName, TextRange(user.userName.length))
                        },
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The Text's 15 and 10 dp padding inside the clipped Box sets the pill's size.
                    Text(
                        text = user.userName,
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W300,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
    }
}

/**
 * One user of the expanded user results.
 */
@Composable
fun SearchMainUserItem(
    searchUserList: List<SubscriptUser>,
    index: Int,
    clickToProfile: (Int) -> Unit,
    profileViewModel: ProfileViewModel
) {
    // index must lie within searchUserList; a plain list, not State, so the caller decides which
    // snapshot is shown.
    val user = searchUserList[index]
    // remember keeps one UserClickHandler until a different clickToProfile arrives, while the
    // follow handlers are rebuilt on each recomposition; the follow state shown is the one in the
    // fetched user.
    SubscriptionCard(
        subscriptUser = user,
        isFollowingByMe = user.subscriptions.isFollowedByMe,
        openProfile = remember(clickToProfile) { UserClickHandler(clickToProfile) },
        clickFollow = UserFollowHandler(profileViewModel),
        clickUnfollow = UserUnfollowHandler(profileViewModel)
    )
}

/**
 * The first three tags of the results, shown while the tag list is collapsed.
 */
@Composable
fun SearchMainTagsPreview(
    searchTagList: State<List<Tag>?>,
    searchViewModel: SearchViewModel,
    navHostController: NavHostController
) {
    // A plain Column is enough for at most three rows.
    Column {
        // minOf caps the rows at three: two tags give rows 0 and 1, and a null list gives none.
        for (i in 0 until minOf(3, searchTagList.value?.size ?: 0)) {
            // Passes the whole State with the index, so each item reads its own tag.
            SearchMainTagItem(searchTagList, i, searchViewModel, navHostController)
        }
    }
}

/**
 * One tag of the results; tapping it opens that tag's feed.
 */
@Composable
fun SearchMainTagItem(
    searchTagList: State<List<Tag>?>,
    index: Int,
    searchViewModel: SearchViewModel,
    navHostController: NavHostController
) {
    Box(modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)) {
        // The !! assumes index came from a non-null list, as in SearchMainTagsPreview;
        // TagSearchHandler gets the same State, so it can read the list when tapped.
        TagItem(
            searchTagList.value!![index],
            TagSearchHandler(searchViewModel, navHostController, searchTagList)
        )
    }
}

/**
 * The open/close arrow of the user results header.
 */
internal fun UserListIconContent(
    userListOpen: MutableState<Boolean>,
    focusManager: FocusManager
): @Composable () -> Unit = {
    HashtagToggleIcon(userListOpen, focusManager)()
}
