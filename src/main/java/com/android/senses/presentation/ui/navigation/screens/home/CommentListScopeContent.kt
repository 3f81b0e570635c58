/*
 * Builds the lazy-list content for a comment thread: a gap item, one row per comment, then a
 * closing gap. A row is aligned to the end when the comment's author userId equals myId, otherwise
 * to the start, and it records its window bounds each time it is placed. A long press on one's own
 * comment writes that comment, the center of its recorded bounds and a true visibility flag into
 * the three MutableState values given by the caller. Other comments ignore the long press, and a
 * plain click does nothing.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import android.graphics.Rect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.android.senses.domain.models.feed.Comment

/**
 * Implemented as a function of LazyListScope so an instance can be passed wherever list content is
 * expected; the three MutableState fields are only written here and are read elsewhere.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class CommentListScopeContent(
    private val commentLink: List<Comment>,
    private val myId: Int,
    private val clickedComment: MutableState<Comment?>,
    private val commentMenuPosition: MutableState<IntOffset>,
    private val isCommentMenuVisible: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        feedSpacerItem(lazyColumn)

        // The index is ignored, and no key is given, so each comment's remembered state follows
        // its position in the list.
        lazyColumn.itemsIndexed(
            items = commentLink,
        ) { _, comment ->
            val commentBounds = remember { mutableStateOf<Rect?>(null) }

            // The outer full-width box only positions the inner box, which is 80 percent wide, at
            // the end or the start of the row.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                contentAlignment =
                    if (myId == comment.author.userId) {
                        Alignment.CenterEnd
                    } else {
                        Alignment.CenterStart
                    },
            ) {
                // Remembered per row; with indication set to null, pressing the comment shows no
                // visual feedback.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(0.8f)
                            .combinedClickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onLongClick = {
                                    if (myId == comment.author.userId) {
                                        // This is set before the bounds check, so if the row has
                                        // not been positioned yet the clicked comment changes
                                        // while the menu stays hidden.
                                        clickedComment.value = comment
                                        // Example: bounds of left 100, top 400, right 500, bottom
                                        // 600 give a menu position of (300, 500) in window pixels.
                                        commentBounds.value?.let { bounds ->
                                            commentMenuPosition.value =
                                                IntOffset(
                                                    x = bounds.centerX(),
                                                    y = bounds.centerY(),
                                                )
                                            // Set last, so the position is already stored when the
                                            // menu becomes visible.
                                            isCommentMenuVisible.value = true
                                        }
                                    }
                                },
                                onClick = {},
                            ).onGloballyPositioned { coordinates ->
                                val bounds = coordinates.boundsInWindow()
                                // Window coordinates are truncated to whole pixels; this runs on
                                // every placement, so scrolling keeps the stored bounds current.
                                commentBounds.value =
                                    Rect(
                                        bounds.left.toInt(),
                                        bounds.top.toInt(),
                                        bounds.right.toInt(),
                                        bounds.bottom.toInt(),
                                    )
                            },
                    contentAlignment =
                        if (myId == comment.author.userId) {
                            Alignment.CenterEnd
                        } else {
                            Alignment.CenterStart
                        },
                ) {
                    // The second argument is true only for comments written by the current user.
                    CommentItem(comment, myId == comment.author.userId)
                }
            }
        }

        feedSpacerItem(lazyColumn)
    }
}

/**
 * Empty gap item placed before and after the comments.
 */
internal fun feedSpacerItem(lazyColumn: LazyListScope) {
    // A single item with no key, holding a fixed 10 dp vertical gap.
    lazyColumn.item {
        Spacer(modifier = Modifier.height(10.dp))
    }
}
