/*
 * Builds the content lambda of the replace grid from the screen's resource list; the caller hands
 * it to a lazy grid driven by the same ReorderableLazyGridState. The grid key and the
 * ReorderableItem key must name the same item, because the drag state finds the cell being moved
 * by its key; ReorderableItem here uses the photo.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.ui.general.LoadImage

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * Cells of the replace grid: one per picked resource, keyed by its photo, dragged after a long
 * press. Three cells share the screen width.
 */
internal fun gridItemsContent(
    fileList: MutableState<List<Resource>>,
    lazyGridState: ReorderableLazyGridState,
    screeWidth: Int,
): LazyGridScope.() -> Unit = {
    itemsIndexed(fileList.value, key = ResourcePhotoKey()) { _, item ->
        ReorderableItem(reorderableState = lazyGridState, key = item.photo) { _ ->
            Box(
                modifier = Modifier
                    .height((screeWidth / 2).dp)
                    .padding(5.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .detectReorderAfterLongPress(lazyGridState)
            ) {
                // Each cell is half the screen width tall, e.g. 360dp for a width of 720, and
                // shows the local photo without a gradient.
                LoadImage(imageUrl = item.photo.toString(), isGragientNeed = false, fromServer = false)
            }
        }
    }
}
