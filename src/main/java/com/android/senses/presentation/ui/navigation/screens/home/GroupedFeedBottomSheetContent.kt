/*
 * Builds the body of the comment bottom sheet as a ConstraintLayout. Taps on the layout's own area
 * run DismissKeyboardAndReply, and all of its children come from GroupedFeedConstraintContent. The
 * isKeyBoardVisible, isReply and isEditing MutableState objects are passed to both, so the tap
 * handler and the content read and write the same flags. The small functions below only read or
 * write the value of a menu-visibility, menu-position or offset state.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.core.widgets.Optimizer
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses

/**
 * Lays out the bottom-sheet body. Clicks on the layout's own area go to
 * DismissKeyboardAndReply, which receives the keyboard, focus, reply and edit states.
 */
@Composable
internal fun ColumnScope.GroupedFeedBottomSheetContent(
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isKeyBoardVisible: MutableState<Boolean>,
    isReply: MutableState<Boolean>,
    isEditing: MutableState<Boolean>,
    commentLink: List<Comment>,
    myId: Int,
    clickedComment: MutableState<Comment?>,
    commentText: MutableState<TextFieldValue>,
    deleteComment: (comment: Comment) -> Unit,
    editComment: (comment: Comment, newText: String) -> Unit,
    focusRequester: FocusRequester,
    publishComment: (text: String, feedId: Int, parentId: Int?) -> Unit,
    senses: Senses?
) {
    // Remembered so the same interaction source is kept across recompositions; because indication
    // is set to null below, a tap draws no visual feedback and only runs the handler.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier untuk mengatur tindakan klik pada kolom
    val modifier = Modifier
        .clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = DismissKeyboardAndReply(
                keyboard,
                focusManager,
                isKeyBoardVisible,
                isReply,
                isEditing
            )
        )

    // The two flags together make Optimizer.OPTIMIZATION_STANDARD (257).
    ConstraintLayout(
        modifier = modifier,
        optimizationLevel = Optimizer.OPTIMIZATION_DIRECT or Optimizer.OPTIMIZATION_CACHE_MEASURES,
        content = {
            GroupedFeedConstraintContent(
                commentLink,
                myId,
                clickedComment,
                isEditing,
                commentText,
                deleteComment,
                isKeyBoardVisible,
                editComment,
                focusRequester,
                isReply,
                publishComment,
                senses,
            )
        }
    )
}

/**
 * Reading value during composition subscribes the caller, so it recomposes when the menu flag
 * changes.
 */
internal fun isCommentMenuVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing value makes the composables that read this state recompose with the new flag.
 */
internal fun setCommentMenuVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the stored offset unchanged; an IntOffset holds whole-pixel x and y values.
 */
internal fun commentMenuPosition(state: MutableState<IntOffset>): IntOffset {
    return state.value
}

/**
 * Replaces the whole offset in one write, so readers see x and y change together.
 */
internal fun setCommentMenuPosition(state: MutableState<IntOffset>, value: IntOffset) {
    state.value = value
}

/**
 * Takes a read-only State, so this helper can read the offset but can never change it.
 */
internal fun yOffsetTextContainer(state: State<Dp>): Dp {
    return state.value
}
