/*
 * Renders a scrollable list of users, each on a card with an avatar, name, username and a follow
 * or unfollow button. ListOfUsers wraps the rows in optional top and bottom spacers, seeds each
 * row's follow flag from subscriptions.isFollowedByMe and hands it to SubscriptionCard. The card
 * keeps its own copy of that flag, and the copy decides which button is drawn. A tap on the button
 * passes the user's userId to the matching callback and then flips the copy. A tap on the avatar
 * or the name block passes the same userId to openProfile.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.senses.R
import com.android.senses.domain.models.subscriptions.SubscriptUser

/**
 * Draws the whole list on one background and forwards all three callbacks unchanged to every card.
 * Each callback receives only the tapped user's userId, so callers must map ids back to entries
 * themselves.
 */
@Composable
fun ListOfUsers(
    list:List<SubscriptUser>,
    isSpacerNeed:Boolean,
    openProfile:(Int)->Unit,
    clickFollow:(Int)->Unit,
    clickUnfollow:(Int)->Unit,
    backgroundColor: Color? = null
)
{
    // A null backgroundColor falls back to the theme's primary color, so callers pass a color only
    // to override it.
    val background = backgroundColor ?: MaterialTheme.colorScheme.primary
    LazyColumn(
        modifier= Modifier
            .fillMaxSize()
            .background(background)
    ) {
        // This item is always emitted, and it is empty when isSpacerNeed is false, so the real
        // rows always start at the second position of the lazy list.
        item {
            if (isSpacerNeed) {
                // Clears the transparent top bar (27 + 56 + 20 dp) the lists that ask for it sit
                // under, whose surface would otherwise take the taps meant for the first row.
                Spacer(modifier = Modifier.height(103.dp))
            }
        }
        // No key is given, so each row's remembered state is tied to its position in the list, not
        // to a user id.
        items(list) { subscriptUser ->
            // Follow state kept per list entry, seeded again when the entry at this row changes
            var isFollowingByMe by remember(subscriptUser) { mutableStateOf(subscriptUser.subscriptions.isFollowedByMe) }
            SubscriptionCard(
                subscriptUser = subscriptUser,
                isFollowingByMe = isFollowingByMe,
                openProfile = openProfile,
                clickFollow = clickFollow,
                clickUnfollow = clickUnfollow
            )
        }
        // When isSpacerNeed is true, a 10 dp trailing gap keeps the last card off the bottom edge,
        // and it is empty otherwise.
        item {
            if (isSpacerNeed) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}


/**
 * Lays out one user row and turns taps into userId callbacks. The button shown depends only on the
 * card's local flag, never directly on subscriptUser.
 */
@Composable
fun SubscriptionCard(
    subscriptUser: SubscriptUser,
    isFollowingByMe: Boolean,
    openProfile: (Int) -> Unit,
    clickFollow: (Int) -> Unit,
    clickUnfollow: (Int) -> Unit,
) {

    // The card keeps its own copy seeded from the parameters, so a tap flips the button at once
    // without waiting for anything the callback does.
    var newValueIsFollowingByme by remember(subscriptUser, isFollowingByMe) { mutableStateOf(isFollowingByMe) }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Three references place the children: the avatar is pinned to the start, the name block
        // to the avatar's end, and the button to the parent's end. All three are centered
        // vertically.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {

            val (
                buttons,profilePhoto,profileName
                )= createRefs()

            // RoundedCornerShape(50) rounds each corner by 50 percent, which turns the 60 by 60 dp
            // box into a circle. Setting indication to null removes the ripple on tap.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(50))
                    .constrainAs(profilePhoto){
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        openProfile.invoke(subscriptUser.userId)
                    }
            ) {
                LoadImage(
                    subscriptUser.avatarUrl, false, true
                )
            }
            // The name block is limited to half the available width. This leaves room between it
            // and the right-aligned button.
            Box(
                modifier = Modifier
                    .fillMaxWidth(.5f)
                    .constrainAs(profileName){
                        start.linkTo(profilePhoto.end)
                        centerVerticallyTo(parent)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        openProfile.invoke(subscriptUser.userId)
                    }
            ) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(15.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null name or userName is drawn as an empty string, so the second line
                    // still takes up space.
                    Text(
                        text = subscriptUser.name ?: "",
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W500,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = subscriptUser.userName ?: "",
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 12.sp,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }

            // Both branches attach to the same buttons reference, so only one button exists at a
            // time. Flipping the flag replaces one with the other on the next recomposition.
            if(newValueIsFollowingByme){

                Box(
                    contentAlignment = Alignment.CenterEnd,
                    modifier = Modifier
                        .constrainAs(buttons){
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The unfollow callback fires first, and the flag is then set to false
                            // locally, whatever the callback does.
                            clickUnfollow.invoke(subscriptUser.userId)
                            newValueIsFollowingByme=false
                        }
                ) {
                    Text(
                        text = stringResource(id = R.string.unfollow_text),
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 14.sp
                    )
                }
            }
            else{
                // Here clip and background come before padding, so the filled pill includes the 10
                // by 5 dp padding. Because clickable comes after padding, only the inner text area
                // reacts to taps.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .constrainAs(buttons){
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                        .clip(RoundedCornerShape(20.dp))
                        .background(MaterialTheme.colorScheme.secondary)
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // This mirrors the unfollow path: the callback gets the id first, then
                            // the local flag becomes true, and the card switches to the unfollow
                            // text.
                            clickFollow.invoke(subscriptUser.userId)
                            newValueIsFollowingByme=true
                        }
                ) {
                    // Primary text on the secondary-colored pill inverts the colors of the plain
                    // unfollow text, which tells the two states apart.
                    Text(
                        text = stringResource(id = R.string.follow_text),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
