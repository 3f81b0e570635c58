/*
 * Shows a full-screen, page-by-page preview of a list of resources, with an avatar page indicator
 * laid over the top. One pager state, whose page count is read from fileList.size, is shared by
 * the tap handler, the page content and the indicator, so all three follow the same current page.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.android.senses.presentation.models.editor.Resource

@Composable
fun PreviewSense(fileList: List<Resource>, avatarUrl: String) {
    val coroutineScope = rememberCoroutineScope()
    // The page-count lambda reads fileList.size each time, so an empty list gives zero pages and a
    // one-item list gives a single page.
    val pagerState    = rememberPagerState(pageCount = { fileList.size })

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // With more than one file, one page beyond each side of the viewport is kept composed
        // ahead of time.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onPreviewClick(coroutineScope, pagerState, fileList))
        ) {
            // Pages are changed only through the click handler, not by swiping.
            HorizontalPager(
                pagerState,
                beyondViewportPageCount = if (fileList.size > 1) 1 else 0,
                userScrollEnabled = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            ) {
                // The lambda's page index is unused, so PreviewPage gets the whole list and the
                // shared state instead.
                PreviewPage(fileList, pagerState)
            }
        }


        // The Row comes after the Box, so it is drawn on top of the pager, 70dp below the top
        // edge.
        Row(modifier = Modifier
            .padding(top = 70.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            ConstraintLayout(Modifier.padding(start = 20.dp, top = 15.dp)) {
                // The indicator reads the same pagerState, so it follows page changes made by
                // taps.
                AvatarPageIndicator(fileList,  avatarUrl, pagerState)
            }
        }
    }
}
