package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
 * Lazy list item that renders the popular senses grid and the open search button in the search main screen.
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
internal class SearchMainPopularItem(private val searchViewModel: SearchViewModel,
                                     private val navHostController: NavHostController,
                                     private val popularList: State<List<Senses>?>) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The layout is a left column of tiles 1–3, a large centre tile 0 and a right column of
        // tiles 4–6. Each tile opens the sense at the same index it displays.
        Row {
                Column {
                    // Each small tile is 60×86dp. A column of three with two 10dp gaps is 3×86 +
                    // 2×10 = 278dp, just under the 280dp centre tile.
                    Box(modifier = Modifier
                        .width(60.dp)
                        .height(86.dp)
                        .shadow(transparency = 0.3f, borderRadius = 15.dp, offsetY = 20.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .clickable(interactionSource = remember {
                            // Each tile remembers its own interaction source. Passing null as the
                            // indication means taps show no ripple.
                            MutableInteractionSource()
                        }, null, onClick = {
                            openSense1(searchViewModel, navHostController, popularList)
                        })) {
                        // A list shorter than seven, or a sense with no attachments, leaves the
                        // tile empty.
                        if(!popularList.value.isNullOrEmpty()) {
                            popularList.value?.getOrNull(1)?.attachmentsList?.getOrNull(0)?.let {
                                LoadImage(
                                    it.photo.replace("senses", "senses_360x640"),
                                    isGragientNeed = false,
                                    fromServer = true
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Box(modifier = Modifier
                        .width(60.dp)
                        .height(86.dp)
                        .shadow(transparency = 0.3f, borderRadius = 15.dp, offsetY = 20.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, null, onClick = {
                            openSense2(searchViewModel, navHostController, popularList)
                        })) {
                        if(!popularList.value.isNullOrEmpty()) {
                            popularList.value?.getOrNull(2)?.attachmentsList?.getOrNull(0)?.let {
                                LoadImage(
                                    it.photo.replace("senses", "senses_360x640"),
                                    isGragientNeed = false,
                                    fromServer = true
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Box(modifier = Modifier
                        .width(60.dp)
                        .height(86.dp)
                        .shadow(transparency = 0.3f, borderRadius = 15.dp, offsetY = 20.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, null, onClick = {
                            openSense3(searchViewModel, navHostController, popularList)
                        })) {
                        if(!popularList.value.isNullOrEmpty()) {
                            popularList.value?.getOrNull(3)?.attachmentsList?.getOrNull(0)?.let {
                                LoadImage(
                                    it.photo.replace("senses", "senses_360x640"),
                                    isGragientNeed = false,
                                    fromServer = true
                                )
                            }
                        }
                    }
                }

            Spacer(modifier = Modifier.width(10.dp))
                // The fixed 200dp width lets fillMaxWidth on the centre tile resolve to 200dp.
                Column(modifier = Modifier.width(200.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(280.dp)
                        .shadow(transparency = 0.3f, borderRadius = 30.dp, offsetY = 20.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, null, onClick = {
                            openSense0(searchViewModel, navHostController, popularList)
                        })) {
                        if(!popularList.value.isNullOrEmpty()) {
                            popularList.value?.get(0)?.attachmentsList?.getOrNull(0)?.let {
                                LoadImage(
                                    it.photo,
                                    isGragientNeed = false,
                                    fromServer = true
                                )
                            }
                        }
                    }
                }

            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Box(modifier = Modifier
                    .width(60.dp)
                    .height(86.dp)
                    .shadow(transparency = 0.3f, borderRadius = 15.dp, offsetY = 20.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, null, onClick = {
                        openSense4(searchViewModel, navHostController, popularList)
                    })) {
                    if(!popularList.value.isNullOrEmpty()) {
                        popularList.value?.getOrNull(4)?.attachmentsList?.getOrNull(0)?.let {
                            LoadImage(
                                it.photo.replace("senses", "senses_360x640"),
                                isGragientNeed = false,
                                fromServer = true
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Box(modifier = Modifier
                    .width(60.dp)
                    .height(86.dp)
                    .shadow(transparency = 0.3f, borderRadius = 15.dp, offsetY = 20.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, null, onClick = {
                        openSense5(searchViewModel, navHostController, popularList)
                    })) {
                    if(!popularList.value.isNullOrEmpty()) {
                        popularList.value?.getOrNull(5)?.attachmentsList?.getOrNull(0)?.let {
                            LoadImage(
                                it.photo.replace("senses", "senses_360x640"),
                                isGragientNeed = false,
                                fromServer = true
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Box(modifier = Modifier
                    .width(60.dp)
                    .height(86.dp)
                    .shadow(transparency = 0.3f, borderRadius = 15.dp, offsetY = 20.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, null, onClick = {
                        openSense6(searchViewModel, navHostController, popularList)
                    })) {
                    if (!popularList.value.isNullOrEmpty()) {
                        popularList.value?.getOrNull(6)?.attachmentsList?.getOrNull(0)?.let {
                            LoadImage(
                                it.photo.replace("senses", "senses_360x640"),
                                isGragientNeed = false,
                                fromServer = true
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(30.dp))
        Box(modifier = Modifier
            .run {
                // A 40dp height with a 20dp corner radius gives the button fully rounded ends.
                height(40.dp)
            }
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.secondary)
            .padding(horizontal = 20.dp)
            .clickable(interactionSource = remember {
                MutableInteractionSource()
            }, null, onClick = {
                openPopularList(searchViewModel, navHostController, popularList)
            })
            , contentAlignment = Alignment.Center) {
            // The label text comes from the open_text string resource.
            Text(text = stringResource(id = R.string.open_text), color = MaterialTheme.colorScheme.primary, fontSize = 15.sp, fontWeight = FontWeight.W300, style = MaterialTheme.typography.titleLarge)
        }
    }
}

/**
 * Opens the sense at index 0 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense0(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 0, popularList)

}

/**
 * Opens the sense at index 1 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense1(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 1, popularList)

}

/**
 * Opens the sense at index 2 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense2(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 2, popularList)

}

/**
 * Opens the sense at index 3 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense3(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 3, popularList)

}

/**
 * Opens the sense at index 4 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense4(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 4, popularList)

}

/**
 * Opens the sense at index 5 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense5(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 5, popularList)

}

/**
 * Opens the sense at index 6 in the search feed
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openSense6(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    openSense(searchViewModel, navHostController, 6, popularList)

}

/**
 * Opens the popular feed at the tapped tile's page through that page's action; a tap before the
 * popular list has loaded does nothing.
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param index The position in the popular senses list to open
 * @param popularList A list of the most popular senses
 */
private fun openSense(searchViewModel: SearchViewModel, navHostController: NavHostController, index: Int, popularList: State<List<Senses>?>) {

    when (index) {
        0 -> OpenPopularListAtPage0(searchViewModel, navHostController, popularList)()
        1 -> PopularFeedPageOneClick(searchViewModel, navHostController, popularList)()
        2 -> PopularFeedPageTwoClick(searchViewModel, navHostController, popularList)()
        3 -> OpenPopularListAtPage3(searchViewModel, navHostController, popularList)()
        4 -> OpenPopularListAtPage4(searchViewModel, navHostController, popularList)()
        5 -> OpenPopularListAtPage5(searchViewModel, navHostController, popularList)()
        6 -> OpenPopularListAtPage6(searchViewModel, navHostController, popularList)()
    }

}

/**
 * Opens the popular feed at its first page from the open button
 * @param searchViewModel Search screen view model for search loading functionality
 * @param navHostController Main navigation controller for all screen transitions
 * @param popularList A list of the most popular senses
 */
private fun openPopularList(searchViewModel: SearchViewModel, navHostController: NavHostController, popularList: State<List<Senses>?>) {

    OpenPopularListButtonClick(searchViewModel, navHostController, popularList)()

}
