/*
 * Moves one resource to a new position and writes the result to both fileList and
 * editorViewModel.filesList, so the two stay equal.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.runtime.MutableState

import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.viewmodel.EditorViewModel

import org.burnoutcrew.reorderable.ItemPosition

suspend fun moveEditorItem(
    fileList: MutableState<List<Resource>>,
    toIndex: ItemPosition,
    fromIndex: ItemPosition,
    editorViewModel: EditorViewModel
) {
    val mutableList = fileList.value.toMutableList()
    if (toIndex.index >= 0 && fromIndex.index >= 0 &&
        toIndex.index < mutableList.size && fromIndex.index < mutableList.size) {
        // Example: with [A,B,C], moving from 0 to 2 removes A to give [B,C], then inserts it at 2
        // to give [B,C,A]. If either index is out of range the move is skipped, but the unchanged
        // copy is still assigned.
        mutableList.add(toIndex.index, mutableList.removeAt(fromIndex.index))
    }
    fileList.value = mutableList
    editorViewModel.filesList.value = mutableList
}
