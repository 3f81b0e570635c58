package com.android.senses.presentation.ui.general

// Maps a list index to the key of the item at that index.
internal class ItemKeyFunction(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException before key is called.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
