/*
 * Draws the hashtags header row for one item of the search results list, reading the shared tag
 * list and search text states. The row appears only when both the tag list and the search text
 * have content. Once more than three tags match, the row also shows the tag count and a toggle
 * icon. The icon receives the open flag and focus manager, so the header opens and closes the tag
 * list below it.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.senses.R
import com.android.senses.domain.models.search.Tag

/**
 * The caller creates and owns the state objects, and this item shares hashtagListOpen and
 * focusManager with the toggle icon rather than keeping its own copies.
 */
class SearchMainTagsItem(
    private val searchTagList: State<List<Tag>?>,
    private val searchText: MutableState<TextFieldValue>,
    private val hashtagListOpen: MutableState<Boolean>,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading through property delegation subscribes this composable to both states, so the
        // header recomposes whenever the tag list or the typed text changes.
        val hashtagList by searchTagList
        val searchTextValue by searchText
        // A null list, an empty list or an empty text field hides the whole row. For example, text
        // "a" with two tags shows only the label.
        if (!hashtagList.isNullOrEmpty() && searchTextValue.text != "") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label's 15 dp start padding comes on top of the row's 15 dp horizontal
                // padding, placing the text 30 dp from the edge, while SpaceBetween pushes the
                // count group to the far end.
                Text(
                    modifier = Modifier
                        .padding(start = 15.dp),
                    text = stringResource(R.string.hashtags_text),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Light
                )
                // The count and toggle appear only above three tags, so three tags show just the
                // label and four tags add "4" and the icon.
                if (hashtagList!!.size > 3)
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier,
                            text = hashtagList!!.size.toString(),
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Light
                        )
                        // The button's own onClick is empty. Toggling comes from the icon's
                        // clickable, which also drops focus before the list opens or closes.
                        IconButton({},
                            content = {
                                HashtagToggleIcon(hashtagListOpen, focusManager)()
                            })
                    }
            }
        }
    }
}
