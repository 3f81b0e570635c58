/*
 * Draws the header row above the user search results in a lazy list, but only when there are
 * results and the query text is not empty. The row shows a users label. When more than three users
 * match, it also shows the match count and an icon button. Every input is a Compose state holder
 * owned by the caller. The open flag for the user list and the focus manager are handed on to
 * UserListIconContent, which builds the button's content.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R
import com.android.senses.domain.models.subscriptions.SubscriptUser

/**
 * Every input is read through .value inside invoke, so the header recomposes when the results, the
 * query or the open flag change.
 */
internal class SearchUserListHeaderItem(
    private val searchUserList: State<List<SubscriptUser>?>,
    private val searchText: MutableState<TextFieldValue>,
    private val userListOpen: MutableState<Boolean>,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Both checks must pass. A null or empty list hides the header, and so does an empty query
        // even when results are still held. For example, five results with query text "" render
        // nothing.
        if (!searchUserList.value.isNullOrEmpty() && searchText.value.text != "") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.users_text),
                    modifier = Modifier.padding(start = 15.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The !! depends on the guard above having ruled out null. With three or fewer
                // users only the label shows. With four, the count "4" and the icon button appear.
                if (searchUserList.value!!.size > 3)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "${searchUserList.value!!.size}",
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // The button's content is built from the shared open flag and focus
                        // manager, and its click handler is NoOpAction.
                        IconButton(
                            onClick = NoOpAction,
                            content = UserListIconContent(userListOpen, focusManager),
                        )
                    }
            }
        }
    }
}
