/*
 * Lays out up to three bookmark cards inside a ConstraintLayoutScope supplied by the caller. A
 * tall centre card shows the first list entry, and smaller cards for the second and third entries
 * are pinned to its left and right edges. A box that only draws a shadow sits behind the centre
 * card at the same size and position. Each card shows the photo of its entry's first attachment
 * and, when tapped, runs a click handler built from the search view model and the nav controller.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.ui.general.shadow
import com.android.senses.presentation.viewmodel.SearchViewModel

/**
 * Holds the layout scope, the bookmark state and the click dependencies, so invoke() must run
 * inside the ConstraintLayout content that owns this scope.
 */
class SearchMainConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val bookmarksListState: State<List<Senses>?>,
    private val searchViewModel: SearchViewModel,
    private val navHostController: NavHostController,
) {
    /**
     * Reads bookmarksListState.value during composition, so a new list recomposes this content.
     * The `!!` reads throw if the value is still null when this runs.
     */
    @Composable
    fun invoke() {
        with(scope) {
            // ConstraintLayout resets the scope before each pass, so createRefs() below hands out
            // a fresh set each recomposition. All four refs are created on every pass, even when the list is too short for the
            // side cards to be placed.
            val (firstImage, secondImage, thirdImage, shadow) = createRefs()
            // Composed first so that later cards draw over it. It has no background, so only its
            // shadow shows, and its size and constraints match the centre card, which has no
            // shadow of its own.
            Box(
                modifier =
                    Modifier
                        .height(280.dp)
                        .width(200.dp)
                        .shadow(transparency = 0.3f, borderRadius = 30.dp, blurRadius = 20.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .constrainAs(shadow) {
                            top.linkTo(parent.top)
                            centerHorizontallyTo(parent)
                        }
            )

            // For example, a list of two entries shows the centre and left cards and skips the
            // right one.
            if (bookmarksListState.value!!.size > 1) {
                // Remembered inside the branch, so this slot exists only while the card is shown.
                // A fresh source is created if the card disappears and comes back. As on the other
                // cards, `indication = null` removes the ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier =
                        Modifier
                            .height(200.dp)
                            .width(200.dp)
                            .shadow(transparency = 0.3f, borderRadius = 30.dp, blurRadius = 20.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .background(color = MaterialTheme.colorScheme.background)
                            .constrainAs(firstImage) {
                                // Aligns the card's top with the centre card and puts its end at
                                // the centre card's start. The card is 200dp tall against the
                                // centre's 280dp, so it ends 80dp higher.
                                top.linkTo(secondImage.top)
                                end.linkTo(secondImage.start)
                            }.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = openLeftBookmarkClick(searchViewModel, navHostController),
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Index 1 matches this left card. If the entry has no attachments list, the
                    // card stays an empty background box.
                    val attachment = bookmarksListState.value?.get(1)?.attachmentsList?.get(0)
                    attachment?.let { LoadImage(it.photo, false, true) }
                }
            }
            // Only indices 0 to 2 are ever shown. A list of five still shows three cards.
            if (bookmarksListState.value!!.size > 2) {
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier =
                        Modifier
                            .height(200.dp)
                            .width(200.dp)
                            .shadow(transparency = 0.3f, borderRadius = 30.dp, blurRadius = 20.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .background(color = MaterialTheme.colorScheme.background)
                            .constrainAs(thirdImage) {
                                // Mirrors the left card: same top line, with its start at the
                                // centre card's end.
                                top.linkTo(secondImage.top)
                                start.linkTo(secondImage.end)
                            }.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = openRightBookmarkClick(searchViewModel, navHostController),
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val attachment = bookmarksListState.value?.get(2)?.attachmentsList?.get(0)
                    attachment?.let { LoadImage(it.photo, false, true) }
                }
            }
            // Outside any condition, so this source keeps its slot across every recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            // Composed last, so it draws above the shadow box and sits at the top centre of the
            // parent, which is the anchor for both side cards.
            Box(
                modifier =
                    Modifier
                        .height(280.dp)
                        .width(200.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .background(color = MaterialTheme.colorScheme.background)
                        .constrainAs(secondImage) {
                            top.linkTo(parent.top)
                            centerHorizontallyTo(parent)
                        }.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = openCenterBookmarkClick(searchViewModel, navHostController),
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Index 0 is read without a size check, so the list is expected to hold at least
                // one entry.
                val attachment = bookmarksListState.value?.get(0)?.attachmentsList?.get(0)
                attachment?.let { LoadImage(it.photo, false, true) }
            }
        }
    }
}
