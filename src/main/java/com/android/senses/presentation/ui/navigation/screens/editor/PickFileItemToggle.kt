package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.android.senses.R
import com.android.senses.presentation.models.editor.MediaPickerItem
import com.android.senses.presentation.viewmodel.EditorViewModel

/**
 * Click handler for one grid cell. Because it is a () -> Unit, it can be passed directly as
 * onClick.
 */
internal class PickFileItemToggle(
    private val item: MediaPickerItem,
    private val editorViewModel: EditorViewModel,
    private val context: Context,
    private val currentSelectedList: MutableList<MediaPickerItem>,
    private val selected: MutableState<Boolean>,
    private val selectedItems: MutableIntState
) : () -> Unit {
    override fun invoke() {
        /*
            if the image is already selected,
            the selected count goes down and the selected property of it changes to false.
            then, selected property of the same mutable property of this
            is going to change, too.
            then, the image is going to delete from the selected list.
        */
        if (selected.value) {
            // Deselection undoes all five records together: the count, the item flag, the cell
            // state, the view model resource and the local list.
            selectedItems.intValue--
            item.isSelected = false
            selected.value = false
            editorViewModel.deleteResource(item.uri)
            currentSelectedList.remove(item)
        }
        /*
            user should be able to select
            the image if and only if
            he is not selected 20 images until now as export resource.
         */
        else if (selectedItems.intValue < 20) {
            /*
                if the command has resulted in the following,
                it means that the user has already added this image file.
            */
            if (editorViewModel.checkResource(item.uri)) {
                // A uri the view model already holds is not added twice. Only a toast is shown,
                // and the count stays unchanged.
                Toast.makeText(
                    context,
                    context.getString(R.string.you_have_already_added_this_image),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                /*
                    the image must be selected as export resource,
                    similar to what happens in the above scenario.
                */
                selectedItems.intValue++
                item.isSelected = true
                // Setting the cell state triggers its recomposition, while item.isSelected keeps the
                // mark on the item itself.
                selected.value = true
                editorViewModel.addResource(item.uri)
                currentSelectedList.add(item)
            }
        }
    }
}
