/*
 * Shows a scrollable list of comments with two popup menus that share one on-screen anchor. The
 * first menu offers edit and delete, and the second offers reply plus, for the sense's author,
 * delete. CommentListBuilder fills the list and is handed the anchor position, the clicked-comment
 * holder and both menu flags. The menu items read clickedComment and write the caller's editing,
 * reply and text state, so the chosen comment must be stored before either menu opens.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout

import com.android.senses.R
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses

/**
 * Holds no fields, so every piece of state lives either in this composition or in the MutableState
 * objects the caller passes in.
 */
class SenseCardCommentLayout(
) {
    @Composable
    fun Content(
        commentLink : List<Comment>,
        myId : Int,
        focusRequester: FocusRequester,
        isReply: MutableState<Boolean>,
        isKeyBoardVisible: MutableState<Boolean>,
        clickedComment: MutableState<Comment?>,
        isEditing: MutableState<Boolean>,
        commentText : MutableState<TextFieldValue>,
        deleteComment: (Comment) -> Unit,
        keyboard: SoftwareKeyboardController?,
        senses: Senses,
    ) = ConstraintLayout(
    ) {
        // These remembered values last as long as this composition; keeping a separate flag for
        // each menu lets them open and close independently.
        val isCommentMenuVisible = remember { mutableStateOf(false) }
        val isCommentMenuAnotherUserVisible = remember { mutableStateOf(false) }
        val commentListState = rememberLazyListState()
        // A single position is shared by both menus, so whichever menu opens appears at the last
        // stored offset.
        val commentMenuPosition = remember { mutableStateOf(IntOffset(0, 0)) }
        // Reading the index here recomposes on scroll only when it crosses an item boundary. For
        // example, scrolling from item 0 to item 1 restarts the effect, but scrolling within item
        // 0 does not.
        val firstVisibleIndex = commentListState.firstVisibleItemIndex
        // Close both comment menus when the first visible comment changes
        LaunchedEffect(firstVisibleIndex) {
            isCommentMenuVisible.value = false
            isCommentMenuAnotherUserVisible.value = false
        }

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = commentListState,
        ) {
            // The builder's result is applied to this LazyListScope, so its items are emitted
            // directly into this list.
            CommentListBuilder(commentLink, myId, focusRequester, isReply, isKeyBoardVisible, clickedComment, commentMenuPosition, isCommentMenuVisible, isCommentMenuAnotherUserVisible)(this)
        }

        // The lambda form of offset is read during placement, so a new position moves the anchor
        // without recomposing. Unconstrained ConstraintLayout children sit at its top-left corner,
        // so the offset counts from there.
        Box(modifier = Modifier.offset { commentMenuPosition.value }) {
            DropdownMenu(
                expanded = isCommentMenuVisible.value,
                onDismissRequest = { isCommentMenuVisible.value = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background),
            ) {
                commentMenuItems(isEditing, commentText, clickedComment, isCommentMenuVisible, deleteComment)
            }
        }
        // This uses the same anchor as the first menu but has its own visibility flag and dismiss
        // handling.
        Box(modifier = Modifier.offset { commentMenuPosition.value }) {
            DropdownMenu(
                expanded = isCommentMenuAnotherUserVisible.value,
                onDismissRequest = { isCommentMenuAnotherUserVisible.value = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background),
            ) {
                anotherUserMenuItems(isReply, focusRequester, isCommentMenuAnotherUserVisible, keyboard, isKeyBoardVisible,
                    senses, myId, clickedComment,
                    deleteComment)
            }
        }
    }
}

/**
 * Both items assume clickedComment is non-null when tapped; a null value makes the !! throw.
 */
@Composable
private fun ColumnScope.commentMenuItems(isEditing: MutableState<Boolean>, commentText: MutableState<TextFieldValue>, clickedComment: MutableState<Comment?>, isCommentMenuVisible: MutableState<Boolean>, deleteComment: (Comment) -> Unit,) {
    DropdownMenuItem(
        text = { Text(text = stringResource(id = R.string.edit)) },
        onClick = {
            isEditing.value = true
            commentText.value = TextFieldValue(clickedComment.value!!.text)
            isCommentMenuVisible.value = false
        }
    )
    // The comment is handed to the callback before the menu closes; this code does not remove it
    // from the list itself.
    DropdownMenuItem(
        text = { Text(text = stringResource(id = R.string.delete)) },
        onClick = {
            deleteComment(clickedComment.value!!)
            isCommentMenuVisible.value = false
        }
    )
}

@Composable
private fun ColumnScope.anotherUserMenuItems(isReply: MutableState<Boolean>, focusRequester: FocusRequester, isCommentMenuAnotherUserVisible: MutableState<Boolean>, keyboard: SoftwareKeyboardController?, isKeyBoardVisible: MutableState<Boolean>, senses: Senses, myId: Int, clickedComment: MutableState<Comment?>, deleteComment: (Comment) -> Unit) {
    // Anyone may reply to another user's comment; clickedComment was set when the menu opened.
    DropdownMenuItem(
        text = { Text(text = stringResource(id = R.string.reply)) },
        onClick = ReplyToComment(focusRequester, keyboard, isReply, isCommentMenuAnotherUserVisible, isKeyBoardVisible)
    )
    // Only the author of the sense may delete other users' comments under it.
    if (senses.author.id == myId) {
        // This item is composed only on an id match: with author id 7, a myId of 7 shows Delete
        // and a myId of 3 hides it.
        DropdownMenuItem(
            text = { Text(text = stringResource(id = R.string.delete)) },
            onClick = DeleteAnotherUserComment(isCommentMenuAnotherUserVisible, clickedComment, deleteComment)
        )
    }
}
