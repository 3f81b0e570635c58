/*
 * Delete handler for the other-user comment menu: invoking it hides that menu first, then passes
 * the clicked comment to the delete callback.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState

import com.android.senses.domain.models.feed.Comment

internal class DeleteAnotherUserComment(
                        private val isCommentMenuAnotherUserVisible: MutableState<Boolean>,
                        private val clickedComment: MutableState<Comment?>,
                        private val deleteComment: (Comment) -> Unit
                    ) : () -> Unit {

                        override fun invoke() {
                            isCommentMenuAnotherUserVisible.value = false
                            // If no comment is selected (null), nothing is deleted, but the menu
                            // has already been closed by the line above.
                            clickedComment.value?.let { deleteComment(it) }
                        }
                    }
