/*
 * Lays out a comment sheet inside a caller's ConstraintLayoutScope: a rounded top panel with a
 * handle bar and the comment list, an optional "reply to" banner, and a comment input pinned to
 * the bottom. Each call resets the scope, creates three refs and places the parts against the
 * parent and against each other. The list and the input read and write the same caller-owned
 * MutableState holders (isReply, isEditing, clickedComment, commentText, isKeyBoardVisible). A
 * value set from the list therefore changes what the banner shows and what the input's callbacks
 * use. Publishing, editing and deleting leave only through the passed lambdas.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.android.senses.R
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.navigation.screens.home.CommentTextArea

/**
 * Keeps no state of its own: every MutableState here is owned by the caller and written in place,
 * so each write recomposes whatever reads it, inside or outside this sheet.
 */
internal class SenseCardConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val commentLink: List<Comment>,
    private val myId: Int,
    private val focusRequester: FocusRequester,
    private val isReply: MutableState<Boolean>,
    private val isKeyBoardVisible: MutableState<Boolean>, // Passing Compose state directly
    private val clickedComment: MutableState<Comment?>, // Passing clickedComment directly
    private val isEditing: MutableState<Boolean>, // Passing isEditing directly
    private val commentText: MutableState<TextFieldValue>, // Passing commentText directly
    private val deleteComment: (Comment) -> Unit,
    private val keyboard: SoftwareKeyboardController?,
    private val senses: Senses,
    private val editComment: (Comment, String) -> Unit,
    private val publishComment: (Senses, String, Comment?) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Clears refs and helpers left from a previous composition of the same scope, so the
        // createRefs call below starts from a clean set each time instead of adding more.
        scope.reset()

        // Refs are handed out in destructuring order; divider is the ref used by the reply banner
        // further down.
        val (commentContainer, textContainer, divider) = scope.createRefs()

        scope.run {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topEnd = 50.dp, topStart = 50.dp))
                    .background(MaterialTheme.colorScheme.onBackground)
                    .padding(top = 5.dp, start = 10.dp, end = 10.dp, bottom = 80.dp)
                    .constrainAs(textContainer) {
                        // Only the top edge is constrained, so the panel grows downward with the
                        // list, and its bottom padding leaves room for the input box anchored
                        // beneath it.
                        top.linkTo(parent.top)
                    }
            ) {
                // Handle bar
                Box(
                    contentAlignment = Alignment.TopCenter,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Handle bar drawn as a 40 by 5 dp pill centred at the top of the panel.
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(5.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(MaterialTheme.colorScheme.tertiary)
                    )

                    Spacer(modifier = Modifier.height(10.dp)) // Space after handle
                }

                // With no comments, the panel shows only the handle bar and its padding.
                if (commentLink.isNotEmpty()) {
                    // The list gets its own nested ConstraintLayout rather than using scope, so
                    // its refs never mix with the three created above.
                    ConstraintLayout {
                        // The same state holders are passed on, so a selection or mode change made
                        // inside the list reaches the banner and the input here.
                        SenseCardCommentLayout().Content(
                            commentLink = commentLink,
                            myId = myId,
                            focusRequester = focusRequester,
                            isReply = isReply,
                            isKeyBoardVisible = isKeyBoardVisible,
                            clickedComment = clickedComment,
                            isEditing = isEditing,
                            commentText = commentText,
                            deleteComment = deleteComment,
                            keyboard = keyboard,
                            senses = senses
                        )
                    }
                }
            }

            // Reading isReply.value here makes the banner appear or vanish on recomposition
            // whenever any holder of that state flips it.
            if (isReply.value) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.secondary,
                            RoundedCornerShape(25.dp)
                        )
                        .constrainAs(divider) {
                            // Places the banner 1.dp above the input box and 15.dp in from its
                            // start edge, so it follows the box.
                            bottom.linkTo(commentContainer.top, margin = 1.dp)
                            start.linkTo(commentContainer.start, margin = 15.dp)
                        }
                ) {
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(
                        text = stringResource(R.string.reply_to),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 15.sp,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp)
                    )
                    Icon(
                        painter = painterResource(R.drawable.reply_fill0_wght200_grad0_opsz24),
                        contentDescription = "reply icon",
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))

                    // With no selected comment or no author name, the banner still shows its label
                    // and icon, followed by an empty name.
                    val name = clickedComment.value?.author?.name ?: ""
                    Text(
                        text = name,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 15.sp,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                }
            }
            // Comment input container
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .constrainAs(commentContainer) {
                        // At the sheet's bottom over the list's 80 dp bottom padding, as in the subscriptions sheet
                        end.linkTo(parent.end)
                        // Anchored to the parent's bottom-end, not to textContainer, so the input
                        // stays in place however long the list grows.
                        bottom.linkTo(parent.bottom)
                    }
                    .shadow(
                        blurRadius = 20.dp,
                        offsetY = 25.dp,
                        color = MaterialTheme.colorScheme.secondary.copy(0.3f),
                    )
            ) {
                // Arguments are positional and must follow CommentTextArea's parameter order:
                // keyboard visibility, publishing a top-level comment with a null parent, saving
                // an edit, publishing a reply, the current text with its change handler, then the
                // edit and reply flags and the focus requester.
                CommentTextArea(
                    { visible -> isKeyBoardVisible.value = visible },
                    { text -> publishComment(senses, text, null) },
                    {
                        // Saves the edited text of the selected comment
                        clickedComment.value?.let { editComment(it, commentText.value.text) }
                        // Edit mode ends even when no comment is selected, in which case nothing
                        // is saved.
                        isEditing.value = false
                    },
                    { text ->
                        // Publishes a reply to the selected comment and clears the input
                        publishComment(senses, text, clickedComment.value)
                        // The reply is published while clickedComment still holds its target; only
                        // then are the banner hidden and the input emptied, and clickedComment
                        // itself is left as it was.
                        isReply.value = false
                        commentText.value = TextFieldValue("")
                    },
                    commentText.value,
                    { commentText.value = it },
                    isEditing.value,
                    isReply.value,
                    focusRequester
                )
            }
        }
    }
}
