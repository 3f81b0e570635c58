/*
 * Shows one Senses item in a dialog with the author's avatar and name, a follow toggle and the
 * item's text. Taps on the backdrop call onClose. Taps on the avatar or name close the dialog and
 * open the author's profile. The follow button keeps its own copy of the follow flag, seeded from
 * the parameter. It calls the follow callbacks and then flips that copy, so the label and colours
 * change at once. AuthorAvatar draws the round picture shown in the header.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.general.LoadImage

@Composable
fun DescriptionWindow(
    senses: Senses,
    onClose: () -> Unit,
    pagerState: PagerState,
    isFollowingByMe: Boolean,
    openProfile: (id: Int) -> Unit,
    navHostController: NavHostController,
    clickFollow: (Int) -> Unit,
    clickUnfollow: (Int) -> Unit,
    changeSubscript: (Boolean) -> Unit,
    clickToHashtag: (hashtag: String) -> Unit
) {
    // This local state shadows the parameter of the same name. Because remember has no key, a
    // later change to the isFollowingByMe argument does not reset it while the dialog stays
    // composed. Only the button's click handler changes it after the first composition.
    var isFollowingByMe by remember { mutableStateOf(isFollowingByMe) }

    Dialog(onDismissRequest = onClose) {
        // Remembering the source keeps the same instance across recompositions. With indication
        // set to null, backdrop taps show no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The Box fills the dialog, so any tap that a clickable child does not consume reaches
        // this handler and dismisses the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(indication = null, interactionSource = interactionSource) {
                    onClose()
                },
            contentAlignment = Alignment.Center
        ) {
            // The content is capped at 90% of the height and scrolls when the text is longer than
            // that. When the content is shorter, Arrangement.Center keeps it vertically centred.
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.9f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // The avatar cell takes a tenth of the row's width and shares its click rule
                    // with the author name.
                    ConstraintLayout(modifier = Modifier
                        .fillMaxWidth(0.1f)
                        .clickable {
                            // The profile is opened only when the author id differs from the item
                            // id. For example, author 7 on item 12 opens profile 7, while author
                            // 12 on item 12 does nothing. onClose runs before openProfile so the
                            // dialog is dismissed before the profile is shown.
                            if (senses.author.id != senses.id) {
                                onClose()
                                openProfile(senses.author.id)
                            }
                        }) {
                        AuthorAvatar(
                            pagerState = pagerState,
                            senses = senses
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = senses.author.name, modifier = Modifier
                            .fillMaxWidth(0.55f)
                            .clickable {
                                // This is the same rule and order as the avatar tap, so the name
                                // and the picture behave the same.
                                if (senses.author.id != senses.id) {
                                    onClose()
                                    openProfile(senses.author.id)
                                }
                            }, color = Color.White
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // The colours of the pill follow the local flag. When the user is following,
                    // the background is secondary, the text is primary and the label reads
                    // unfollow. When not following, both colours swap and the label reads follow.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(
                                color = if (isFollowingByMe) {
                                    MaterialTheme.colorScheme.secondary
                                } else {
                                    MaterialTheme.colorScheme.primary
                                }
                            )
                            .clickable {
                                // The server-side action runs first with the author id. Then
                                // changeSubscript reports the new state, which is the opposite of
                                // the current flag. Only after both does the local flag flip,
                                // which triggers recomposition of the label and colours.
                                if (isFollowingByMe) {
                                    clickUnfollow(senses.author.id)
                                    changeSubscript(false)
                                } else {
                                    clickFollow(senses.author.id)
                                    changeSubscript(true)
                                }
                                // Flipping after the callbacks means both branches above read the
                                // old value. If the flip came first, the wrong callback would
                                // fire.
                                isFollowingByMe = !isFollowingByMe
                            },
                        contentAlignment = Alignment.TopStart
                    )
                    {
                        Text(
                            text = stringResource(
                                id = if (isFollowingByMe) {
                                    R.string.unfollow_text
                                } else {
                                    R.string.follow_text
                                }
                            ),
                            modifier = Modifier.padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            ),
                            color = if (isFollowingByMe) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.secondary
                            },
                            fontSize = 13.sp
                        )
                    }
                }
                // The body column sits under the header row and holds only the item text, laid out
                // top-aligned.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The line height of 20.sp overrides the titleLarge default so that the 15.sp
                    // body text stays compact.
                    Text(
                        text = senses.text,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.titleLarge.copy(
                            lineHeight = 20.sp
                        )
                    )
                }

            }
        }
    }
}

/**
 * The author's round avatar at the head of the description.
 */
@Composable
private fun AuthorAvatar(pagerState: PagerState, senses: Senses) {
    // The image is clipped to a 40dp circle here, so LoadImage draws into a fixed, round slot
    // whatever the size of the source picture.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
    ) {
        LoadImage(senses.author.avatarUrl, false, true)
    }
}
