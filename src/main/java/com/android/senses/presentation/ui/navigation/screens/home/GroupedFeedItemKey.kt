/*
 * Builds the key for each index by passing the index and its list item to the key function.
 */
package com.android.senses.presentation.ui.navigation.screens.home

public class GroupedFeedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
