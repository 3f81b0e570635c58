package com.android.senses.presentation.ui.navigation.screens.home

public class GroupedFeedItemPlaceholder(
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * Always returns null, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // Only the item lookup is kept; no content type is provided.
        items[index]
        return null
    }
}
