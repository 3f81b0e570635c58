/*
 * Draws one search-result card as a 200 dp wide column: a large preview, a row of three small
 * previews and an open button, all fed by the same observed list of Senses. The images come from
 * the first attachment of entries 0 to 3 of that list. Each tappable area builds a navigation
 * action from the view model, the nav controller and the list state, and runs it at once. The
 * large preview uses NavigateToNewList, each small preview uses NavigateToNewListPage with its own
 * page number, and the button uses NavigateToNewListFirstPage. The list is read through a State,
 * so the card recomposes when the list changes.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.ui.general.shadow
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * Renders one lazy-list card from the shared list: a large image from entry 0, three thumbnails
 * from entries 1 to 3, and an open button. Every tap opens the new list through a NavigateToNewList
 * action together with the list state.
 */
internal class SearchMainItem(
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
    private val somethingNewList: State<List<Senses>?>
) {

    /**
     * Declared as an extension on LazyItemScope, so it can only be called inside a lazy list item
     * block. It only reads the dependencies held by the class and keeps no state of its own.
     */
    @Composable
    fun LazyItemScope.Item() {
        Column(
            modifier = Modifier.width(200.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The shadow is applied before the clip, so the blur is drawn outside the rounded
            // corners instead of being cut off. Passing indication = null means taps show no
            // ripple.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp)
                    .shadow(
                        borderRadius = 30.dp,
                        blurRadius = 20.dp,
                        transparency = 0.3f
                    )
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = MaterialTheme.colorScheme.background)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The trailing () invokes the action object right after it is built, so
                        // each tap creates a fresh one with the current view model, controller and
                        // list state.
                        NavigateToNewList(
                            searchViewModel,
                            navHostController,
                            somethingNewList
                        )()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // While the list is null or empty, the image is skipped and only the background
                // shows. This check also keeps the get(0) on the list below from running on an
                // empty list.
                if (!somethingNewList.value.isNullOrEmpty()) {
                    val currentItem =
                        somethingNewList.value?.get(0)?.attachmentsList?.get(
                            0
                        )
                    currentItem?.let {
                        LoadImage(imageUrl = it.photo, isGragientNeed = false, fromServer = true)
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The index it runs 0, 1, 2 and is shifted by one, so the small previews show
                // entries 1, 2 and 3 and leave entry 0 to the large preview. For example, the
                // middle preview (it = 1) shows entry 2 and opens page 2.
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .width(60.dp)
                            .height(80.dp)
                            .shadow(
                                borderRadius = 15.dp,
                                blurRadius = 20.dp,
                                transparency = 0.3f
                            )
                            .clip(RoundedCornerShape(15.dp))
                            .background(MaterialTheme.colorScheme.background)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                NavigateToNewListPage(
                                    searchViewModel,
                                    page = it + 1,
                                    navHostController,
                                    somethingNewList
                                )()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        if (!somethingNewList.value.isNullOrEmpty()) {
                            // getOrNull handles short lists. With two entries, only the first
                            // small preview (entry 1) gets an image. The other two stay empty
                            // boxes that still respond to taps.
                            val item =
                                somethingNewList.value?.getOrNull(it + 1)?.attachmentsList?.get(0)
                            item?.let { attachment ->
                                // Use the 360x640 variant of the photo for the small previews
                                LoadImage(
                                    imageUrl = attachment.photo.replace("senses", "senses_360x640"),
                                    isGragientNeed = false,
                                    fromServer = true
                                )
                            }
                        }
                    }
                    // The spacer sits inside repeat, so a 10 dp gap follows each of the three
                    // previews, including the last one. SpaceBetween then spreads all six children
                    // across the row.
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }

            Spacer(modifier = Modifier.height(30.dp))

            // Padding comes before clickable in the chain, so only the inner area reacts to taps,
            // not the 20 dp on each side. The clip and background come before the padding, so the
            // visible pill does include that padding.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(color = MaterialTheme.colorScheme.secondary)
                    .padding(horizontal = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Unlike the small previews, the button passes no page number.
                        NavigateToNewListFirstPage(
                            searchViewModel,
                            navHostController,
                            somethingNewList
                        )()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.open_text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // Leaves a bottom gap between this card and whatever the list places after it.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
