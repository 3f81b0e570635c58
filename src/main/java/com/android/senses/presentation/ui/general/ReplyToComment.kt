/*
 * Reply handler for the other-user comment menu. It enters reply mode, moves focus to the input
 * tied to focusRequester, closes the menu, then raises the soft keyboard and records this in a
 * shared flag.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ReplyToComment(
                        private val focusRequester: FocusRequester,
                        private val keyboard: SoftwareKeyboardController?,
                        private val isReply: MutableState<Boolean>,
                        private val isCommentMenuAnotherUserVisible: MutableState<Boolean>,
                        private val isKeyBoardVisible: MutableState<Boolean>
                    ) : () -> Unit {

                        override fun invoke() {
                            isReply.value = true
                            // requestFocus throws if the FocusRequester is not attached to a
                            // focusable composable, so the input must be in composition when this
                            // runs.
                            focusRequester.requestFocus()
                            isCommentMenuAnotherUserVisible.value = false
                            // keyboard may be null, and then no keyboard is shown, yet the next
                            // line still sets isKeyBoardVisible to true.
                            keyboard?.show()
                            isKeyBoardVisible.value = true
                        }
                    }
