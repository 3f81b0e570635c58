/*
 * Click handlers of the editor screen, each acting on state the screen owns: publishing records
 * the pending count, shows the overlay and starts the upload through EditorViewModel, the add
 * click lets the view model count its status down, the picker opens only below the resource limit,
 * and the replace menu flips its flag.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.viewmodel.EditorViewModel

/**
 * EditorViewModel.statusUpload: pending uploads, -1 once the sense is published.
 */
typealias UploadStatus = Int

/**
 * Publish button: the overlay counts against the pending work at this moment, then every resource
 * is uploaded and the sense added.
 */
internal fun publishAction(
    editorViewModel: EditorViewModel,
    loadStatus: State<UploadStatus?>,
    isLoading: MutableState<Boolean>,
    senseSize: MutableState<Int?>,
) {
    // Copied before addSense runs, so the overlay keeps the count at the moment of the click, e.g.
    // 3, however loadStatus changes later.
    senseSize.value = loadStatus.value
    isLoading.value = true
    editorViewModel.addSense()
}

/**
 * Publish button while nothing is picked: addSenseCheck counts statusUpload down to -1.
 */
internal fun addFileClick(editorViewModel: EditorViewModel) {
    editorViewModel.addSenseCheck()
}

/**
 * Opens the picker while fewer than 20 resources are picked.
 */
internal fun openFilesAction(
    fileList: MutableState<List<Resource>>,
    navHostController: NavHostController,
    context: Context,
) {
    // With 19 resources picked the picker still opens; at 20 the toast shows instead.
    if (fileList.value.size < 20) {
        NavigateToPickImage(navHostController).invoke()
    } else {
        Toast.makeText(
            context,
            context.getString(R.string.you_cannot_select_more_then_20_items),
            Toast.LENGTH_SHORT
        ).show()
    }
}

internal fun toggleReplaceMenu(isReplaceMenuSelected: MutableState<Boolean>) {
    isReplaceMenuSelected.value = !isReplaceMenuSelected.value
}
