/*
 * Fills a lazy column with the comment list: a leading empty item, one row per comment, then a
 * trailing empty item. Every row receives the same list, user id, focus requester and MutableState
 * flags, so all rows and the comment menus read and write one shared set of state.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.IntOffset

import com.android.senses.domain.models.feed.Comment

internal class CommentListBuilder(
            private val commentLink: List<Comment>,
            private val myId: Int,
            private val focusRequester: FocusRequester,
            private val isReply: MutableState<Boolean>,
            private val isKeyBoardVisible: MutableState<Boolean>,
            private val clickedComment: MutableState<Comment?>,
            private val commentMenuPosition: MutableState<IntOffset>,
            private val isCommentMenuVisible: MutableState<Boolean>,
            private val isCommentMenuAnotherUserVisible: MutableState<Boolean>
        ) : (LazyListScope) -> Unit {

            override fun invoke(lazyColumn: LazyListScope) {
                // This empty item takes a list slot ahead of the comments, but its content draws
                // nothing.
                lazyColumn.item {
                }
                // With key null, rows are keyed by their position, so inserting or removing a
                // comment moves the saved state of the rows after it. contentType returns null for
                // every row, so all rows share one reuse pool.
                lazyColumn.items(
                    count = commentLink.size,
                    key = null, // Можно использовать comment.id если есть
                    contentType = { null }
                ) { index ->
                    SenseCardCommentItemContent(
                        commentLink,
                        myId,
                        focusRequester,
                        isReply,
                        isKeyBoardVisible,
                        clickedComment,
                        commentMenuPosition,
                        isCommentMenuVisible,
                        isCommentMenuAnotherUserVisible,
                    )(this, index)
                }
                lazyColumn.item {
                }
            }
}
