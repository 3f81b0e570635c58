/*
 * Lays out the editor's main area inside a ConstraintLayout and switches between two states
 * depending on whether fileList holds any resources. With no resources it shows an add row with an
 * icon button and a prompt text. With resources it shows PreviewSense for the current profile
 * user, plus a clickable text block whose click handler comes from LaunchSheetShow using the given
 * coroutine scope and sheet state. Every branch reads fileList.value on each recomposition, so
 * adding the first resource replaces the add row with the preview and text block.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.viewmodel.ProfileViewModel

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConstraintLayoutScope.EditorConstraintContent(
    fileList: MutableState<List<Resource>>,
    profileViewModel: ProfileViewModel,
    navHostController: NavHostController,
    coroutineScope:CoroutineScope,
    sheetStateSettings: ModalBottomSheetState,
    senseText: String
) {

    // The enclosing ConstraintLayout compares the helpers before and after this content and
    // re-measures when they changed.
    reset()

    // Three refs are created but only edit and description are bound, and the first is discarded.
    // Each ref is attached only inside its own branch, and those branches exclude each other, so
    // at most one ref is constrained per composition.
    val (_, edit, description) = createRefs()

    // The preview needs a loaded user for its avatar, so nothing is drawn here while
    // profileViewModel.user holds null.
    if (fileList.value.size > 0) {
        val user = profileViewModel.user.value
        user?.let {
            PreviewSense(
                fileList = fileList.value,
                avatarUrl = user.avatar
            )
        }
    }
    // Обработка кнопок (Add Button)
    if (fileList.value.size == 0) {
        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .constrainAs(edit, addButtonAndTextBlock),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the icon runs the handler that NavigateToPickImage builds from the nav
            // controller.
            IconButton(
                onClick = NavigateToPickImage(navHostController),
                content = { AddSenseIconContent(fileList) }
            )

            Spacer(modifier = Modifier.width(15.dp))

            val textForAddButton = stringResource(R.string.editor_description_main)
            // Inside this branch the list is always empty, so the colour check always picks the
            // secondary colour.
            Text(
                text = textForAddButton,
                color = if (fileList.value.size == 0)
                    MaterialTheme.colorScheme.secondary
                else
                    Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight(300),
                style = MaterialTheme.typography.titleLarge

            )
        }
    }

    if (fileList.value.size != 0) {
        // The whole text block is clickable, so a tap anywhere on it runs the handler built by
        // LaunchSheetShow.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 0.dp)
                .constrainAs(description, bottomTextBlock)
                .clickable(
                    onClick = LaunchSheetShow(
                        coroutineScope,
                        sheetStateSettings,
                    ),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // An empty senseText falls back to CombinedText, and because the list is non-empty
            // here it receives false.
            if (senseText == "") {
                // Если нет данных, показываем базовый текст
                CombinedText(fileList.value.size == 0)
            } else {
                // Показываем заголовок
                Text(
                    text = senseText,
                    modifier = Modifier.padding(16.dp),
                    color = if (fileList.value.size == 0)
                        MaterialTheme.colorScheme.secondary
                    else
                        Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(300),
                    maxLines = 3,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}
