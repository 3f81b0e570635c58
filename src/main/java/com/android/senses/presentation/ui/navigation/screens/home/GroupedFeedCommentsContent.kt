/*
 * Shows a feed group's comments as a scrolling list with one shared dropdown menu for acting on a
 * comment. The list items get the shared clicked-comment, menu-position and visibility states, so
 * a tap can record a comment, place the menu and open it. CommentMenuContent then reads those same
 * states, with the editing and text states, to edit or delete that comment.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.android.senses.domain.models.feed.Comment
import com.android.senses.presentation.ui.general.CommentMenuContent

/**
 * The MutableState parameters belong to the caller, so the menu's edits and the chosen comment
 * stay visible outside this class.
 */
internal class GroupedFeedCommentsContent(
    private val scope: ConstraintLayoutScope,
    private val commentLink: List<Comment>,
    private val myId: Int,
    private val clickedComment: MutableState<Comment?>,
    private val isEditing: MutableState<Boolean>,
    private val commentText: MutableState<TextFieldValue>,
    private val deleteComment: (Comment) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Menu visibility and position are remembered here, so they reset when this content leaves
        // composition, while clickedComment persists with the caller.
        val isCommentMenuVisible = remember { mutableStateOf(false) }
        val commentListState = rememberLazyListState()
        val commentMenuPosition = remember { mutableStateOf(IntOffset(0, 0)) }

        // Hide the comment menu as soon as the list scrolls.
        LaunchedEffect(key1 = commentListState.firstVisibleItemIndex) {
            // The key is the first visible item index, so the menu closes only when that index
            // changes; a scroll within the same top item leaves it open.
            isCommentMenuVisible.value = false
        }

        LazyColumn(
            state = commentListState,
            modifier = Modifier.fillMaxWidth(),
            content = CommentListScopeContent(
                commentLink = commentLink,
                myId = myId,
                clickedComment = clickedComment,
                commentMenuPosition = commentMenuPosition,
                isCommentMenuVisible = isCommentMenuVisible,
            ),
        )
        // The offset lambda reads the position during layout, which moves this anchor Box, and so
        // the menu, without recomposing; it starts at (0, 0).
        Box(modifier = Modifier.offset { commentMenuPosition.value }) {
            DropdownMenu(
                expanded = isCommentMenuVisible.value,
                onDismissRequest = { isCommentMenuVisible.value = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                content = {
                    CommentMenuContent(
                        isEditing = isEditing,
                        commentText = commentText,
                        clickedComment = clickedComment,
                        isCommentMenuVisible = isCommentMenuVisible,
                        deleteComment = deleteComment,
                    )
                },
            )
        }
    }
}
