package com.android.senses.presentation.ui.general

// Content type for the item at an index: always none.
internal class ItemPlaceholderFunction(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index; the read value is discarded.
        items[index]
        return null
    }
}
