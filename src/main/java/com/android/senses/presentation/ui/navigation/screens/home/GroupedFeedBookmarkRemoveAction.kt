package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses

internal class GroupedFeedBookmarkRemoveAction(
    private val deleteFromBookmarks: (Senses, Int) -> Unit,
    private val senses: Senses,
    private val isFollowingByMe: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        deleteFromBookmarks(senses, senses.id)
        // The bookmark flag becomes false once the callback returns; its outcome is not checked here.
        senses.hasBookmark = false
    }

}
