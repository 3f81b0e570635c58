/*
 * Shows a gallery image picker: it asks for storage read permission, lists gallery images in a
 * three-column grid, and passes the tapped image to the view model to change the avatar. The view
 * model's status LiveData decides the outcome: "OK" calls notifyProfileVM and goes back, and any
 * other status shows an error toast. Until permission is granted, a fallback screen offers to ask
 * again.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.android.senses.R
import com.android.senses.data.util.getImagesFromGallery
import com.android.senses.presentation.viewmodel.ImagePickerViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import androidx.compose.runtime.LaunchedEffect

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ImagePicker(imagePickerViewModel: ImagePickerViewModel = hiltViewModel(),
                notifyProfileVM: () -> Unit) {
    val context = LocalContext.current

    val statusUpload by imagePickerViewModel.status.observeAsState()
    // Keyed on the observed status, so the effect runs again only when a new status value arrives;
    // the initial null means no upload has finished yet, so nothing happens.
    LaunchedEffect(statusUpload) {
        if (statusUpload != null) {
            // The !! is needed because statusUpload is a delegated property, which Kotlin does not
            // smart-cast even after the null check.
            if (statusUpload!!.status == "OK")
                {
                    // The profile side is notified before going back; the back press only fires
                    // when the context is a ComponentActivity, otherwise the picker stays open.
                    notifyProfileVM()
                    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                }
            else
                Toast.makeText(context, context.getString(R.string.error_loading_image), Toast.LENGTH_SHORT).show()
        }
    }

    val storagePermissionState = rememberPermissionState("android.permission.READ_EXTERNAL_STORAGE")

    // Request permission
    LaunchedEffect(storagePermissionState) {
        // Keyed on the remembered permission state object, so the request is launched on entering
        // the screen rather than on every recomposition.
        if (!storagePermissionState.status.isGranted) {
            storagePermissionState.launchPermissionRequest()
        }
    }
    // Check if permission granted
    if (storagePermissionState.status.isGranted)
    {
        // Called directly during composition, so the gallery is read again each time this branch
        // recomposes.
        val images = getImagesFromGallery(context)
        ImageCarousel(images = images) { selectedImageUri ->
            imagePickerViewModel.changeAvatar(selectedImageUri, context)
        }
    }
    else {
        // Shown both before the user answers and after a denial, since either way isGranted is
        // false.
        PermissionRequiredScreen(storagePermissionState = storagePermissionState)
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRequiredScreen(storagePermissionState: PermissionState) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Permission Required")
        Spacer(Modifier.height(8.dp))
        // Lets the user trigger the system permission dialog again from the fallback screen.
        Button(onClick = { storagePermissionState.launchPermissionRequest() }) {
            Text("Request Permission")
        }
    }
}

@Composable
fun ImageCarousel(images: List<Uri>, onImageClick: (Uri) -> Unit) {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.primary),
    ) {
        // Leaves a fixed 100dp band of primary colour above the grid.
        Spacer(modifier = Modifier.height(100.dp))
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize()
        ) {
            // images[index] and uri refer to the same element, so the shown image and the clicked
            // Uri always match.
            itemsIndexed(images) { index, uri ->
                AsyncImage(
                    model = images[index],
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable {
                            // Only reports the choice; the upload and the follow-up navigation
                            // happen through the view model status observed in ImagePicker.
                            onImageClick(uri)
                        }
                )
            }
        }
    }
}
