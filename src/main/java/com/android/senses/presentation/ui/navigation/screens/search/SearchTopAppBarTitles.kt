/*
 * Top-bar titles for the three search screens. All are drawn by one private composable, so they
 * share the same color, size and weight. Titles with a string resource follow the device locale.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 * Title of the main search screen's top bar.
 */
@Composable
fun MainSearch() {
    // stringResource is read during composition, so a locale change recomposes the title with the
    // new text.
    SearchTopAppBarTitle(stringResource(R.string.search_top_title))
}

/**
 * Title of the search feed's top bar; the feed shows several lists, so it has no text.
 */
@Composable
fun FeedTopAppBar() {
    // An empty Text is still composed, so the title slot keeps one line of height.
    SearchTopAppBarTitle("")
}

/**
 * Title of the bookmarks screen's top bar.
 */
@Composable
fun SearchBookmarksTopAppBar() {
    // Uses the same shared styling as the other two titles.
    SearchTopAppBarTitle(stringResource(R.string.bookmarks_top_title))
}

/**
 * Private, so only the three titles above use this styling.
 */
@Composable
private fun SearchTopAppBarTitle(text: String) {
    // fontSize 22.sp and W100 override titleLarge's own values, matching settingsTitle on the
    // settings screens.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 22.sp,
        fontWeight = FontWeight.W100,
        style = MaterialTheme.typography.titleLarge
    )
}
