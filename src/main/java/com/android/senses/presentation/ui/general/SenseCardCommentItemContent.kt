/*
 * Renders one comment from a list as a chat-style bubble inside a lazy list item. The bubble is
 * aligned to the end when the viewer wrote it and to the start otherwise. Screen-level state
 * objects are given to the constructor, and each invoke call passes them to gesture and menu
 * helpers, so every bubble updates the same reply, keyboard and menu state. A horizontal offset
 * drives the bubble's position, and each change to it relaunches an effect.
 */
package com.android.senses.presentation.ui.general

import android.graphics.Rect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.android.senses.domain.models.feed.Comment
import com.android.senses.presentation.ui.navigation.screens.home.CommentItem

internal class SenseCardCommentItemContent(
    private val items: List<Comment>,
    private val myId: Int,
    private val focusRequester: FocusRequester,
    private val isReply: MutableState<Boolean>,
    private val isKeyboardVisible: MutableState<Boolean>,
    private val clickedComment: MutableState<Comment?>,
    private val commentMenuPosition: MutableState<IntOffset>,
    private val isCommentMenuVisible: MutableState<Boolean>,
    private val isCommentMenuAnotherUserVisible: MutableState<Boolean>
) {


    /**
     * Called once per lazy list item, with index pointing into items.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be a valid position in items, or the list lookup throws.
        val comment = items[index]
        // The offset is in dp because it goes through .dp below; for example, 24f moves the bubble
        // 24 dp right and -24f moves it 24 dp left.
        val offsetX = remember { mutableStateOf(0.0f) }
        val isBeingDragged = remember { mutableStateOf(false) }

        // Stays empty until the bubble is first laid out; the long-press handler reads it to place
        // the comment menu.
        val commentBounds = remember { mutableStateOf(Rect()) }

        // Keyed on the offset value, so every change cancels the running settleDrag and starts it
        // again with the same two states.
        LaunchedEffect(offsetX.value) {
            settleDrag(isBeingDragged, offsetX)
        }

        // A full-width row with 5 dp padding, so the alignment below can push the bubble to either
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            contentAlignment =
            if (myId == comment.author.userId) Alignment.CenterEnd
            else Alignment.CenterStart
        ) {
            // Limited to 80% of the width so the alignment is visible. Pointer input, clicks and
            // layout reporting come after offset, so they follow the moved bubble.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .offset(x = offsetX.value.dp)
                    .pointerInput(Unit) {
                        // Gets the same offset and drag flag as settleDrag, so drags feed the
                        // effect above.
                        detectCommentDrag(
                            focusRequester, comment, isReply, isKeyboardVisible,
                            clickedComment, offsetX, isBeingDragged
                        )
                    }
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onLongClick = {
                            OpenCommentMenuAction(
                                comment, myId, clickedComment, commentBounds,
                                commentMenuPosition, isCommentMenuVisible, isCommentMenuAnotherUserVisible
                            )()
                        },
                        onClick = {
                            NoopAction()
                        }
                    )
                    .onGloballyPositioned { CommentBoundsUpdater(commentBounds)(it) },
                contentAlignment =
                if (myId == comment.author.userId) Alignment.CenterEnd
                else Alignment.CenterStart
            ) {
                // The ownership flag uses the same author check as both alignments.
                CommentItem(
                    comment,
                    myId == comment.author.userId
                )
            }
        }
    }


}
