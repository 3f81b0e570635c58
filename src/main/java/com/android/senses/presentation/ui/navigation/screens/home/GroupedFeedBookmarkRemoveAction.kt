package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import kotlin.jvm.internal.Ref

internal class GroupedFeedBookmarkRemoveAction(
    private val deleteFromBookmarks: (Senses, Int) -> Unit,
    private val senses: Ref.ObjectRef<Senses>,
    private val isFollowingByMe: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        deleteFromBookmarks(senses.element, senses.element.id)
        // The bookmark flag becomes false once the callback returns; its outcome is not checked here.
        senses.element.hasBookmark = false
    }

}
