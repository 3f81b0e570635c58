/*
 * Key function for indexed lazy lists that ignores the index and uses each resource's photo, which
 * must be unique.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import com.android.senses.presentation.models.editor.Resource

internal class ResourcePhotoKey : (Int, Resource) -> Any {
    override fun invoke(index: Int, item: Resource): Any = item.photo
}
