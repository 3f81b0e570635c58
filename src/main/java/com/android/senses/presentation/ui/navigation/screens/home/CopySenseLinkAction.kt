package com.android.senses.presentation.ui.navigation.screens.home

import android.content.Context
import com.android.senses.data.util.copyToClipboard
import com.android.senses.presentation.viewmodel.FeedViewModel

/**
 * The link is built from the sense id alone; share is set to 1, not incremented, and a null stat
 * stays null.
 */
internal class CopySenseLinkAction(
    private val context: Context,
    private val feedViewModel: FeedViewModel
) : (Int) -> Unit {
    override fun invoke(senseId: Int) {
        // saving sense link
        copyToClipboard(context, "https://feed.example/post/$senseId")
        // changing share counter in current sense
        feedViewModel.currentSenseStat.postValue(
            feedViewModel.currentSenseStat.value?.copy(share = 1)
        )
    }
}
