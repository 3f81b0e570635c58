/*
 * Renders one tile of a three-column profile feed grid. The tile shows a low-resolution preview of
 * the first attachment, a page indicator near the top, and a type icon, a like icon and the like
 * count stacked at the bottom. Its width is a third of the screen and its height is derived from
 * that width. Which corners are rounded depends on the index and the list size, so only the grid's
 * outer corners curve. Tapping anywhere on the tile calls openFeedItem.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.android.senses.R
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.general.LoadLowImage
import com.android.senses.presentation.ui.general.PageIndicator

@Composable
fun FeedItem(
    sense: Senses,
    index: Int,
    listSize: Int,
    openFeedItem: () -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val columnWidth = (screenWidth / 3)
    val corner = 40.dp

    // Outer corners of the three-column grid are rounded
    val topStartCorner = if (index == 0) corner else 0.dp
    // Index 2 is the rightmost tile of the first row, so a list with fewer than three items gets
    // no top-end rounding.
    val topEndCorner = if (index == 2) corner else 0.dp
    // Rounds only when the last item completes a row, e.g. listSize 6, index 5: (5 + 1) % 3 == 0;
    // with listSize 7 no tile gets this corner.
    val bottomEndCorner = if (index == listSize - 1 && (index + 1) % 3 == 0) corner else 0.dp
    // Each branch picks the first tile of the last row: listSize 9 gives index 6 by the first
    // case, listSize 7 gives index 6 (alone in its row), and listSize 8 gives index 6 (listSize -
    // 2).
    val bottomStartCorner =
        if (
            (index == listSize - 3 && listSize % 3 == 0) ||
            (index == listSize - 1 && (listSize - 1) % 3 == 0) ||
            (index == listSize - 2 && listSize % 3 == 2)
        ) corner else 0.dp
    // On a 360dp screen the column is 120dp, so itemHeight is 100/9 ≈ 11.1dp and the tile is 114dp
    // wide by about 200dp tall.
    val itemHeight = ((columnWidth - 20.dp) / 9)

    ConstraintLayout(
        modifier = Modifier
            .width(columnWidth - 6.dp)
            .height(itemHeight * 18)
            .clickable(
                onClick = { openFeedItem() }
            )
            .clip(
                RoundedCornerShape(
                    topStart = topStartCorner,
                    topEnd = topEndCorner,
                    bottomEnd = bottomEndCorner,
                    bottomStart = bottomStartCorner,
                )
            )
    ) {
        val (pageIndicatorRef, iconsRef) = createRefs()

        LoadLowImage(
            imageUrl = sense.attachmentsList[0].photo.replace("senses", "senses_360x640")
        )
        Box(
            modifier = Modifier
                .constrainAs(pageIndicatorRef) {
                    top.linkTo(parent.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            PageIndicator(
                currentPage = -1,
                pageCount = sense.attachmentsList.size,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(iconsRef) {
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(
                    id = if (sense.attachmentsList[0].type != 2) {
                        R.drawable.photo
                    } else R.drawable.livephoto
                ),
                contentDescription = "image icon",
                modifier = Modifier.size(19.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.height(5.dp))
            Icon(
                painter = painterResource(id = R.drawable.like_icon),
                contentDescription = "like icon",
                modifier = Modifier.size(19.dp).offset(y = 5.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = sense.likes.toString(),
                color = Color.White,
                fontSize = 13.sp,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
