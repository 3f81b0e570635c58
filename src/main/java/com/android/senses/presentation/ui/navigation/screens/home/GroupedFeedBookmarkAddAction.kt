package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses

internal class GroupedFeedBookmarkAddAction(
    private val addToBookmarks: (Senses, Int) -> Unit,
    private val senses: Senses,
    private val isFollowingByMe: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        addToBookmarks(senses, senses.id)
        // The bookmark flag becomes true once the callback returns; its outcome is not checked here.
        senses.hasBookmark = true
    }

}
