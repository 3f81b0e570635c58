/*
 * Builds the screen where a list of resources is edited before upload. The list is shown in a
 * reorderable grid, with a bottom sheet for adding a description and a loading overlay on top. The
 * upload status LiveData drives the overlay's progress count and, once it reports -1, a return to
 * the profile screen. The file list, sheet state, text and loading flags are all kept here and
 * handed to the layout content and the sheet, so both read and change the same state.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.ui.general.Spinner
import com.android.senses.presentation.viewmodel.EditorViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Editor(
    hideOrShowBottomBar: (Boolean) -> Unit,
    navHostControllerOuter: NavHostController,
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    editorViewModel: EditorViewModel
){
    // The list is read once from the view model and kept by remember, so later LiveData emissions
    // do not replace it. The !! requires filesList to hold a value before the screen is composed.
    val fileList = remember { mutableStateOf<List<Resource>>(editorViewModel.filesList.value!!) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val isLoading = remember { mutableStateOf(false) }
    // Until the LiveData emits, the status reads 0, so the else branch below runs first.
    val loadStatusState = editorViewModel.statusUpload.observeAsState(0)
    val loadStatus by loadStatusState
    // Passed to the layout content and shown as the second number in the overlay text.
    val senseSize = remember { mutableStateOf<Int?>(0) }
    var progressLoading by remember { mutableStateOf(0) }
    // Runs again whenever loadStatus changes. With 5 files and a status of 3, progressLoading
    // becomes 5 - 3 = 2.
    LaunchedEffect(loadStatus){
        when(loadStatus){
            -1 ->{
                isLoading.value = false
                // The profile reloads its user and first page of senses, so the new sense shows.
                profileViewModel.getUserData()
                // Popping to the profile entry and then navigating to it again puts a new profile
                // destination on top of the stack.
                navHostControllerOuter.popBackStack("Profile_screen", inclusive = false)
                navHostControllerOuter.navigate("Profile_screen")
            }
            else ->{
                progressLoading = fileList.value!!.size - loadStatus!!
            }
        }
    }
    // The sheet starts hidden and opens or closes in 200 ms with linear easing. Because
    // half-expanded is skipped, it moves only between hidden and fully expanded.
    val sheetStateSettings = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(200, easing = LinearEasing),
        skipHalfExpanded = true
    )
    // Each move launches a coroutine that reorders both the local list and the view model's copy.
    // canDragOver refuses a move when both indices are at or beyond the list size, or when both
    // are 0; for example, dragging index 0 over index 0 is refused.
    val lazyGridState = rememberReorderableLazyGridState(
            onMove = { from, to ->
                coroutineScope.launch {
                        moveEditorItem(fileList = fileList, fromIndex = from, toIndex = to, editorViewModel = editorViewModel)
                    }
                },
                canDragOver = { draggedOver, dragging ->
                (draggedOver.index < fileList.value!!.size || dragging.index < fileList.value!!.size) && (draggedOver.index > 0 || dragging.index > 0 )
                }
    )

    // This is checked on every recomposition, so any focused input loses focus once the sheet is
    // hidden.
    if (!sheetStateSettings.isVisible) focusManager.clearFocus()

    // The sheet writes this text through SenseTextSetter, and the layout content reads it from the
    // same state.
    val senseText = remember { mutableStateOf("") }
    val isReplaceMenuSelected = remember { mutableStateOf(false) }
    // The transparent background and zero elevation leave the sheet's look entirely to
    // AddDescription.
    ModalBottomSheetLayout(
        sheetContent = {
            AddDescription(
                editorViewModel = editorViewModel,
                sheetState = sheetStateSettings,
                changeText = SenseTextSetter(senseText)
            )
        },
        sheetState = sheetStateSettings,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary)
        ) {
            // The content is built as an object with the ConstraintLayout scope and then invoked.
            // It receives the same isLoading and senseSize states that the overlay below reads.
            ConstraintLayoutContent(
                scope = this,
                fileList = fileList,
                isReplaceMenuSelected = isReplaceMenuSelected,
                profileViewModel = profileViewModel,
                navHostController = navHostController,
                coroutineScope = coroutineScope,
                sheetStateSettings = sheetStateSettings,
                senseText = senseText,
                lazyGridState = lazyGridState,
                editorViewModel = editorViewModel,
                context = context,
                loadStatus = loadStatusState,
                isLoading = isLoading,
                senseSize = senseSize
            ).invoke()
        }
    }

    // The overlay is drawn after the sheet layout, so it covers the whole screen with an 80
    // percent opaque primary color while isLoading is true.
    if (isLoading.value){
        Box(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center
        ){
            Column (
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ){
                Spinner(size = 100.dp, isOn = true, color = MaterialTheme.colorScheme.secondary)
                Spacer(modifier = Modifier.height(20.dp))
                Text(text = "$progressLoading ${stringResource(id = R.string.loading)} ${senseSize.value}",
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.titleLarge
                )
            }

        }
    }
}

@Composable
fun CombinedText(isFileSelected: Boolean) {
    // Both spans switch together to the secondary color when a file is selected and are white
    // otherwise. The hashtag span is smaller and heavier than the description span.
    val combinedText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = if (isFileSelected) MaterialTheme.colorScheme.secondary else Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.W300
            )
        ) {
            append(stringResource(id = R.string.how_you_feel_description))
        }
        append(" ") // Разделитель между текстом1 и текстом2
        withStyle(
            SpanStyle(
                color = if (isFileSelected) MaterialTheme.colorScheme.secondary else Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight(400)
            )
        ) {
            append("#" + stringResource(id = R.string.hashtags_text))
        }
    }

    Text(
        text = combinedText, modifier = Modifier
    )
}
