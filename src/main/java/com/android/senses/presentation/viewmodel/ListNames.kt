/*
 * Constant string names for five lists: popular, new, discussion, bookmarks and tag.
 */
package com.android.senses.presentation.viewmodel

object ListNames {
    const val POPULAR = "Popular_list"
    const val NEW = "New_list"
    const val DISCUSSION = "Discussion_list"
    const val BOOKMARKS = "Bookmarks_list"
    const val TAG = "Tag_list"
}
