package com.android.senses.presentation.ui.general

/**
 * Singleton callback that accepts a hashtag and does nothing with it.
 */
internal object HashtagClickHandler : (String) -> Unit {
    override fun invoke(hashtag: String) {
        // hashtag clicks are ignored here
    }
}
