/*
 * Bottom sheet content for typing a photo description. The typed text lives in local Compose state
 * and is also pushed to the editor view model through postValue on every keystroke. The check
 * button closes the sheet, drops keyboard focus and passes the final text to the caller's
 * changeText callback. The field always starts empty when this composable enters composition,
 * because the remembered state has no key or initial text.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.senses.presentation.viewmodel.EditorViewModel

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDescription(
    editorViewModel: EditorViewModel,
    sheetState: ModalBottomSheetState,
    changeText: (String) -> Unit
) {

    // This holds the whole TextFieldValue (text plus selection) so the cursor position survives
    // recomposition; only its text is passed on to the view model and the callback.
    var descriptionText by remember {
        mutableStateOf(TextFieldValue(""))
    }

    //Coroutine scope in order to close the modal
    val coroutineScope = rememberCoroutineScope()

    // Focus Manager in order to clear the focus of text field
    val focusManager = LocalFocusManager.current

    // The spacer is emitted into the caller's layout before the column, leaving an 80dp gap above
    // the sheet's rounded panel.
    Spacer(modifier = Modifier.height(80.dp))
    // Clip runs before background so the fill follows the shape, with 40dp top corners and square
    // bottom corners. In the other order the background would be painted square.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(40.dp, 40.dp))
            .background(MaterialTheme.colorScheme.onBackground),
    ) {
        // End arrangement pins the single check button to the top-right corner.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        // hide is a suspend call, so it runs in the launched coroutine. The click
                        // handler does not wait for it, so clearFocus and changeText run before
                        // the sheet finishes hiding.
                        sheetState.hide()
                    }
                    focusManager.clearFocus()
                    changeText(descriptionText.text)
                }) {
                // The tint uses the same secondary color as the text below, so the button matches
                // the typed description.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "check",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        }
        // The TextField shows descriptionText, so onValueChange must write newText back or typed
        // characters would not appear. The view model gets the text right after that write.
        TextField(
            value = descriptionText,
            onValueChange = { newText ->
                descriptionText = newText
                editorViewModel.text.postValue(descriptionText.text)
            },
            modifier = Modifier.fillMaxSize(),
            textStyle = MaterialTheme.typography.titleLarge.copy(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.W300
            ),
            placeholder = {
                Text(
                    text = "Type your photo description here", style = MaterialTheme.typography
                        .titleLarge.copy(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W300
                        )
                )
            },

            colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.secondary
            ),


            )
    }

}
