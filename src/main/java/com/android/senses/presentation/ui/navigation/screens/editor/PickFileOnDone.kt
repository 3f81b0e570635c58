/*
 * Done action for the picker: it asks the view model to delete the resource of each listed item,
 * then triggers back navigation if the context is a ComponentActivity.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context
import androidx.activity.ComponentActivity
import com.android.senses.presentation.models.editor.MediaPickerItem
import com.android.senses.presentation.viewmodel.EditorViewModel

internal class PickFileOnDone(
    private val currentSelectedList: List<MediaPickerItem>,
    private val context: Context,
    private val editorViewModel: EditorViewModel,
) : () -> Unit {
    override fun invoke() {
        // All deletions are requested before navigating back; an empty list only navigates.
        currentSelectedList.forEach {
            editorViewModel.deleteResource(it.uri)
        }
        (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
