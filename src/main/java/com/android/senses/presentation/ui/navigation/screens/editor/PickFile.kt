/*
 * Lets the user pick gallery media for the editor once storage read permission is granted. Until
 * then it asks for the permission and shows PermissionRequiredScreen. After it is granted, the
 * gallery items fill a three-column grid. Every cell shares one selection count, seeded from
 * filesListSize, and one remembered list of what was picked on this screen. PickFileItemToggle
 * updates the count, the item flag, the view model resources and that list together. The top bar
 * buttons pass the list to PickFileOnDone or call PickFileBackPress.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.android.senses.data.util.getVideoAndImagesFromGallery
import com.android.senses.presentation.models.editor.MediaPickerItem
import com.android.senses.presentation.ui.navigation.screens.profile.settings.PermissionRequiredScreen
import com.android.senses.presentation.viewmodel.EditorViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PickFile(editorViewModel: EditorViewModel, filesListSize: Int) {
    val storagePermissionState =
        rememberPermissionState(permission = android.Manifest.permission.READ_EXTERNAL_STORAGE)

    // Keyed on the permission state object, so the request is launched when this first enters
    // composition, not on every recomposition.
    LaunchedEffect(key1 = storagePermissionState) {
        // Asks only while not granted, so returning to this screen with the permission already
        // given shows no dialog.
        if (!storagePermissionState.status.isGranted) {
            storagePermissionState.launchPermissionRequest()
        }
    }

    // The permission status is read as Compose state, so granting the permission recomposes this into the
    // grid branch.
    if (storagePermissionState.status.isGranted) {
        val context = LocalContext.current
        // The same list backs the grid's item count and each cell's content, so the indexes passed
        // to PickFileItemContent always fall inside it.
        val images = getVideoAndImagesFromGallery(context)
        // The count starts from files chosen earlier, so they count toward the limit of 20 checked
        // in PickFileItemToggle. With filesListSize 18, two more picks succeed and a third does
        // nothing.
        val selectedItems = remember {
            // Without a key, remember keeps the first filesListSize while this stays composed.
            mutableIntStateOf(filesListSize)
        }
        // Remembered, so a recomposition keeps what was picked here.
        val currentSelectedList = remember { mutableListOf<MediaPickerItem>() }
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.primary)) {
            Spacer(modifier = Modifier.height(100.dp))
            // Three fixed columns, so 10 items take four rows, the last holding one cell.
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
                // Each cell's selected state starts from item.isSelected, so items marked earlier
                // show as picked. A click toggles the cell's selection through
                // PickFileItemToggle.
                itemsIndexed(images) { index, _ ->
                    PickFileItemContent(
                        items = images,
                        editorViewModel = editorViewModel,
                        currentSelectedList = currentSelectedList,
                        context = context,
                        selectedItems = selectedItems
                    ).invoke(this, index)
                }
            }
        }
        // The navigation icon takes back what was picked here and goes back; the action button
        // goes back keeping it.
        TopAppBar(
            title = { PickFileTitle() },
            modifier = Modifier.padding(start = 0.dp, top = 27.dp, end = 5.dp, bottom = 20.dp),
            navigationIcon = {
                IconButton(onClick = {
                    PickFileOnDone(currentSelectedList, context, editorViewModel).invoke()
                }) {
                    PickFileCancelIcon()
                }
            },
            actions = {
                IconButton(onClick = {
                    PickFileBackPress(context = context).invoke()
                }) {
                    PickFileDoneIcon()
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    } else {
        // Shown while the request is pending and after a denial, with the permission state passed
        // on.
        PermissionRequiredScreen(storagePermissionState = storagePermissionState)
    }
}
