/*
 * Draws a padded, rounded, single-line search field as a lazy list item. The field always shows an
 * empty value and drops typed input through the shared no-op listener, so only the placeholder is
 * ever visible and the field works as a tap target. Gaining focus sets the caller's
 * keyboard-visibility flag to true through KeyboardFocusListener. Nothing in this code sets the
 * flag back to false.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 *
 * View item with search field
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.SearchItemContent(isKeyBoardVisible: MutableState<Boolean>) {
    // Fixed padding places the field 80dp below the item's top and leaves 50dp beneath it, with
    // 15dp at each side; contentAlignment pins the row to the top-left of that space.
    Box(
        modifier = Modifier
            .padding(
                start = 15.dp,
                top = 80.dp,
                end = 15.dp,
                bottom = 50.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // remember keyed on the state object keeps one listener across recompositions and
            // builds a new one only if a different MutableState is passed in. clip comes before
            // background, so the background is painted inside the 25dp rounded shape, which is
            // half the 50dp height and makes both ends fully round. The unfocused indicator and
            // the container both use the background color, so the underline blends in while the
            // field is unfocused.
            TextField(
                value = "",
                onValueChange = EmptyTextChangeListener,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .onFocusChanged(remember(isKeyBoardVisible) { KeyboardFocusListener(isKeyBoardVisible) })
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background),
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                placeholder = {
                    Text(
                        text = stringResource(id = R.string.search_text_desc),
                        color = MaterialTheme.colorScheme.secondary
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.secondary
                    )
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = MaterialTheme.colorScheme.secondary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background,
                    containerColor = MaterialTheme.colorScheme.background
                ),
            )
        }
    }
}
