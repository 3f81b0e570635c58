/*
 * Draws the search bar at the top of a lazy list: a rounded single-line text field bound to a
 * shared query, plus a cancel label. The class keeps three caller-owned objects: the
 * keyboard-visibility flag, the query state and the focus manager. Each edit is written into
 * searchText, and focus changes go to KeyboardFocusListener with the flag. Content extends
 * LazyItemScope, so it can only be called from inside a lazy list item. On entering composition
 * focus is cleared, and cancel resets the query, focus and flag, so any composable reading these
 * states sees the change.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 * The states are created elsewhere and only read and written here, so the same MutableState
 * instances must be shared with whatever reacts to the keyboard flag or the query.
 */
internal class SearchMainItemContent(
    private val isKeyBoardVisible: MutableState<Boolean>,
    private val searchText: MutableState<TextFieldValue>,
    private val focusManager: FocusManager,
) {
    /**
     * The opt-in covers the Material3 text field API used below.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun LazyItemScope.Content() {
        // The 80dp top padding leaves space above the bar, and 15dp keeps it off both side edges.
        Box(
            modifier = Modifier.padding(
                start = 15.dp,
                end = 15.dp,
                top = 80.dp,
                bottom = 20.dp
            )
        ) {
            // The field takes 80% of the row width, and the cancel label sits in what remains
            // after its own 15dp start padding.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is a controlled field: it shows searchText and writes every change back,
                // and TextFieldValue carries the cursor and selection along with the text.
                // Clipping before the background rounds the fill, and a 25dp corner on a 50dp
                // height gives fully round ends. Setting the unfocused indicator to the background
                // color hides the underline while the field is unfocused.
                TextField(
                    value = searchText.value, modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(0.8f)
                        // Only gaining focus sets the flag; losing focus (also the first,
                        // unfocused state of this field) must not switch back to the main screen.
                        .onFocusChanged(KeyboardFocusListener(isKeyBoardVisible))
                        .clip(RoundedCornerShape(25.dp))
                        .background(MaterialTheme.colorScheme.background),
                    onValueChange = { searchText.value = it },
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 15.sp,
                    ),
                    placeholder = {
                        Text(text = "Search")
                    },
                    leadingIcon = {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                    )
                )
                // With a Unit key this runs each time the item enters composition, such as after
                // scrolling back into view, but not on recomposition.
                LaunchedEffect(key1 = Unit) {
                    focusManager.clearFocus()
                }
                // The click has no indication, so no ripple shows, and the interaction source is
                // remembered so it survives recompositions. The flag is set to false explicitly
                // because losing focus does not reset it.
                Text(
                    text = stringResource(id = R.string.cancel_text),
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.W300,
                    fontSize = 15.sp, modifier =
                    Modifier
                        .padding(start = 15.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                // Clear the query and hide the keyboard
                                searchText.value = TextFieldValue("")
                                focusManager.clearFocus()
                                isKeyBoardVisible.value = false
                            }
                        ),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}
