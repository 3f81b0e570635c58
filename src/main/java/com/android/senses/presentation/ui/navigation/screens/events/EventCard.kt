/*
 * Renders one entry of an activity feed as a row: a picture on the left with a type badge and an
 * optional unread dot, and a text bubble on the right that names the actors and the action. The
 * integer event.type picks everything: 1 shows a follower avatar, 2 to 4 show the sense photo, and
 * 3 and 4 also show the comment text under the bubble. Taps on the picture and on the bubble are
 * sent to the caller's callbacks with an id taken from the event. EventCard builds the sentence
 * strings, and CombinedTextEvent styles them into one annotated Text.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.events.Event
import com.android.senses.presentation.ui.general.LoadImage

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. Types 1 and 2 read event.users, and types 3 and
 * 4 read event.comment, so the event must carry the field its type uses.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EventCard(event: Event,
              unread : Boolean,
              navHostController : NavHostController,
              clickToProfile : (Int) -> Unit,
              clickToComment : (Int) -> Unit,
              onDescriptionClick : (Int) -> Unit,
              onSenseClick: (Int) -> Unit,

) {

    // The picture stack is on the left, then a fixed 20dp gap, then the text column, all aligned
    // to the top.
    Row(
        modifier = Modifier.padding(vertical = 15.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        ConstraintLayout {
            // image anchors the stack, and the type badge and the unread dot are both positioned
            // relative to its corners rather than to the parent.
            val (image, icon, unreadCircle) = createRefs()
            // The remembered MutableInteractionSource keeps one source across recompositions, and
            // indication = null removes the ripple, so the picture reacts to taps without visual
            // feedback.
            Box(
                modifier = Modifier
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (event.type == 1) {
                                // For a follow event, a count of 2 or more opens the description
                                // by eventId instead of a single profile. For example, count 3
                                // opens the description and count 1 opens the first user's
                                // profile.
                                if (event.count > 1) onDescriptionClick(event.eventId)
                                else {
                                    // This path requires users to be non-null and hold at least
                                    // one entry, because the !! and [0] throw otherwise.
                                    // clickToProfile itself opens "Events_host".
                                    clickToProfile(event.users!![0].userId)
                                }
                            } else {
                                // Types 2 to 4 open the sense by its id, and when sense is null
                                // the tap does nothing.
                                event.sense?.let { onSenseClick(it.id) }
                            }
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Type 1 draws a 45dp circle, and every other type draws a 45x60dp photo with 9dp
                // rounded corners.
                if (event.type == 1) {
                    ConstraintLayout {
                        // The first follower's avatar stands for the whole group.
                        Box(
                            modifier = Modifier
                                .size(45.dp)
                                .clip(CircleShape)
                        ) {
                            // An absent users list or an empty users list falls back to "" rather
                            // than throwing.
                            LoadImage(event.users?.firstOrNull()?.avatarUrl ?: "", false, true)
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(9.dp))
                            .height(60.dp)
                            .width(45.dp)
                    ) {
                        // Any null along sense, eventAttachment or photo collapses to "" through
                        // the safe calls.
                        val photo = event.sense?.eventAttachment?.photo
                        LoadImage(photo ?: "", false, true)
                    }

                }
            }
            // Each badge is pinned to the bottom-end corner of the picture. Types 3 and 4 get the
            // same comment badge, and any other type draws no badge.
            when (event.type) {
                1 -> {
                    Icon(
                        imageVector = Icons.Filled.AddCircle,
                        tint = Color.White,
                        contentDescription = "subscribe",
                        modifier = Modifier
                            .size(20.dp)
                            .shadow(4.dp, CircleShape, clip = true)
                            .constrainAs(icon) {
                                bottom.linkTo(image.bottom)
                                end.linkTo(image.end)
                            }

                    )
                }

                2 -> {
                    // The like badge is smaller than the follow badge (17dp against 20dp) and is
                    // the only one tinted red.
                    Icon(
                        painter = painterResource(R.drawable.like_icon),
                        tint = Color(0xFFDC565B),
                        contentDescription = "like",
                        modifier = Modifier
                            .size(17.dp)
                            .shadow(4.dp, CircleShape, clip = true)
                            .constrainAs(icon) {
                                bottom.linkTo(image.bottom)
                                end.linkTo(image.end)
                            }
                    )

                }

                3 -> {
                    Icon(
                        painter = painterResource(R.drawable.comment_icon),
                        tint = Color.White,
                        contentDescription = "comment",
                        modifier = Modifier
                            .size(17.dp)
                            .shadow(4.dp, CircleShape, clip = true)
                            .constrainAs(icon) {
                                bottom.linkTo(image.bottom)
                                end.linkTo(image.end)
                            }
                    )
                }

                4 -> {
                    Icon(
                        painter = painterResource(R.drawable.comment_icon),
                        tint = Color.White,
                        contentDescription = "comment",
                        modifier = Modifier
                            .size(17.dp)
                            .shadow(4.dp, CircleShape, clip = true)
                            .constrainAs(icon) {
                                bottom.linkTo(image.bottom)
                                end.linkTo(image.end)
                            }
                    )
                }
            }
            // The dot overlaps the picture's top-start corner, so unread state shows opposite the
            // type badge.
            if (unread) {
                Box(
                    Modifier
                        .size(10.dp)
                        .background(Color(0xFFE8565B), CircleShape)
                        .constrainAs(unreadCircle) {
                            top.linkTo(image.top)
                            start.linkTo(image.start)
                        }
                )

            }
        }
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bubble takes 80% of the remaining width, and its padding comes after the
            // background so the text sits inside the rounded shape.
            Column (modifier = Modifier
                .fillMaxWidth(0.8f)
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(13.dp))
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (event.type == 3 || event.type == 4) {
                            // For comment and reply events the bubble passes the comment author's
                            // userId. This needs comment and author to be non-null, because each
                            // !! throws otherwise.
                            clickToComment(event.comment!!.author!!.userId)
                        } else {
                            if (event.count > 1) onDescriptionClick(event.eventId)
                            else {
                                // This branch also catches type 2, so a tap on a like's bubble
                                // goes to the description or to a profile, while a tap on its
                                // picture goes to the sense.
                                clickToProfile(event.users!![0].userId)
                            }
                        }

                    }
                )
            ) {
                FlowRow(
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Only types 1 to 4 assign eventContent.
                    lateinit var eventContent: String
                    when (event.type) {
                        1 -> eventContent = stringResource(R.string.subscribe_event_text)
                        2 -> eventContent = stringResource(R.string.liked_your_sense_event_text)
                        3 -> eventContent = stringResource(R.string.commented_your_sense_event_text)
                        4 -> eventContent = stringResource(R.string.replied_to_your_comment_event_text)
                        else -> {}
                    }
                    lateinit var userNames: String
                    // Types 1 and 2 list users' names joined by joinToString's default ", ".
                    // Types 3 and 4 use the comment author's name. A missing source yields an
                    // empty string.
                    userNames = if (event.type == 1 || event.type == 2) {
                        event.users?.joinToString { user -> user.name } ?: ""
                    } else event.comment?.author?.name ?: ""
                    // The count passed on is the number beyond two. For example, count 5 passes 3,
                    // while count 2 or less passes null, which drops the extra-count segment.
                    CombinedTextEvent(names= userNames, event= eventContent, count = if (event.count > 2) event.count - 2 else null )
                }
            }
            // Only comment and reply events quote the comment body, with "" when the comment or
            // its text is null.
            if (event.type == 3 || event.type == 4) {
                Spacer(modifier = Modifier.height(5.dp))
                val comment = event.comment?.text ?: ""
                // The start padding of 10dp matches the bubble's horizontal padding, so the quote
                // lines up with the bubble text.
                Text(
                    comment,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(start = 10.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.W300,
                    fontSize = 15.sp
                    )
            }
        }
    }



}
/**
 * Builds one line of text from three parts, each sharing the secondary colour and a size of 15sp.
 * The names use weight W400, and the optional count and the action use the lighter W300. For
 * example, names "Ann, Bob", count 3 and an action string give "Ann, Bob", then a space, the
 * localized R.string.and text and "3", then a space and the action.
 */
@Composable
fun CombinedTextEvent(names : String, event : String, count : Int? = null ){
    val secondary = MaterialTheme.colorScheme.secondary
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = secondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.W400
            )
        ) {
            append(names)
        }
        // A null count emits neither the extra segment nor its leading space.
        if (count != null) {
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300
                )
            ) {
                append("${stringResource(R.string.and)} $count")

            }
        }
        // This space is always added, so the action stays separate from whichever segment comes
        // before it.
        append(" ")
        withStyle(
            style = SpanStyle(
                color = secondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.W300
            )
        ) {
            append(event)
        }
    }
    Text(text)
}
