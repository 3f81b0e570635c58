/*
 * Parts of the editor's preview of the sense being built: a tap handler that steps the pager, the
 * photo of the current page, and the avatar with its page indicator. All of them read the same
 * PagerState, so a tap that scrolls the pager recomposes the photo and the indicator for the new
 * page.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.ui.general.PageIndicator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A tap on the preview turns to the next page, and from the last back to the first.
 */
internal fun onPreviewClick(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    fileList: List<Resource>
): () -> Unit = {
    coroutineScope.launch {
        // With 3 resources, page 1 goes to 2 and page 2 wraps to 0; scrollToPage jumps without
        // animation and suspends, which is why it runs inside launch.
        pagerState.scrollToPage(
            if (pagerState.currentPage + 1 < fileList.size) pagerState.currentPage + 1 else 0
        )
    }
}

/**
 * The photo of the current page (a live photo shows its first frame), with the feed's gradients.
 */
@Composable
internal fun PreviewPage(fileList: List<Resource>, pagerState: PagerState) {
    // Indexes the list by currentPage, so the list must hold that page for as long as the preview
    // shows.
    LoadImage(
        imageUrl = fileList[pagerState.currentPage].photo.toString(),
        isGragientNeed = true,
        fromServer = false
    )
}

/**
 * The author's avatar inside the page indicator ring, one arc per picked resource.
 */
@Composable
internal fun ConstraintLayoutScope.AvatarPageIndicator(
    fileList: List<Resource>,
    avatarUrl: String,
    pagerState: PagerState
) {
    val (avatar, indicator) = createRefs()
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .constrainAs(avatar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
    ) {
        LoadImage(imageUrl = avatarUrl, isGragientNeed = false, fromServer = true)
    }
    // Linking all four edges to the avatar centres the indicator on the 40dp circle; the avatar
    // itself loads from the server, unlike the local photos.
    PageIndicator(
        currentPage = pagerState.currentPage,
        pageCount = fileList.size,
        modifier = Modifier.constrainAs(indicator) {
            top.linkTo(avatar.top)
            bottom.linkTo(avatar.bottom)
            start.linkTo(avatar.start)
            end.linkTo(avatar.end)
        }
    )
}
