package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses

import kotlin.jvm.internal.Ref

internal class PagerPageCount(
    private val senses: Ref.ObjectRef<Senses>
) : () -> Int {
    override fun invoke(): Int {

        // The page count follows the current sense's attachments, read on each call; no
        // attachments gives zero pages.
        return senses.element.attachmentsList.size
    }
}
