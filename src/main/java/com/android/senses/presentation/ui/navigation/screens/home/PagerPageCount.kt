/*
 * Supplies the pager's page count as the number of attachments in one sense.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import com.android.senses.domain.models.feed.Senses


internal class PagerPageCount(
    private val senses: Senses
) : () -> Int {
    override fun invoke(): Int {

        return senses.attachmentsList.size
    }
}
