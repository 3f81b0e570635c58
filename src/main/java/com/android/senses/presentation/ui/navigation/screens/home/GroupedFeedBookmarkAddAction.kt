package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.runtime.MutableState
import com.android.senses.domain.models.feed.Senses
import kotlin.jvm.internal.Ref

internal class GroupedFeedBookmarkAddAction(
    private val addToBookmarks: (Senses, Int) -> Unit,
    private val senses: Ref.ObjectRef<Senses>,
    private val isFollowingByMe: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        addToBookmarks(senses.element, senses.element.id)
        // The bookmark flag becomes true once the callback returns; its outcome is not checked here.
        senses.element.hasBookmark = true
    }

}
