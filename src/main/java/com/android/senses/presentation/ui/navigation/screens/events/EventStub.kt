/*
 * Draws a placeholder events screen that holds no real data: four blank skeleton rows that fade as
 * they go down, a large three-line heading with a notification icon, a rounded card with a like
 * icon, a short caption and trailing empty space. All of it sits in one ConstraintLayout inside a
 * vertically scrolling Column. Each block is placed by a constraint helper that is handed the
 * reference of the block before it, forming the chain eventCards, bigText, middleText, bottomText,
 * bottomSpace. Colors come from MaterialTheme's colorScheme and text from string resources, so the
 * screen follows the active theme and locale. It takes no parameters, keeps no state and reports
 * no events.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.senses.R

@Composable
fun EventStub() {
    // The scroll gives its child unbounded height, so the fillMaxSize below can only fill the
    // width. The ConstraintLayout's height then comes from its constrained children, and the 130dp
    // Spacer at the end adds to the scrollable length.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary)
        ) {
            // Five references for the five top-level blocks; each one must be bound by exactly one
            // constrainAs call below, and the later helpers read the earlier references to place
            // their block.
            val (eventCards, bigText, bottomText, middleText, bottomSpace) = createRefs()

            // The helper decides where the whole stack of skeleton rows sits; it gets no other
            // reference, so it is the start of the chain.
            Column(
                modifier = Modifier
                    .constrainAs(eventCards) { constraintEventCards() },
            ) {

                // Leaves 80dp of empty space above the first skeleton row, inside the constrained
                // Column.
                Spacer(modifier = Modifier.height(80.dp))

                // The four rows are identical apart from alpha: 0.7, 0.55, 0.4 and 0.25, which
                // drops by 0.15 per row so the list appears to fade out. The alpha applies to the
                // whole row, image and bar alike.
                Row(
                    modifier = Modifier
                        .padding(15.dp)
                        .alpha(0.7f),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each row has its own nested ConstraintLayout, so whatever EventStubImageContent
                    // creates is laid out only inside this row.
                    ConstraintLayout {
                        EventStubImageContent()
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    Column(
                        modifier = Modifier
                            .padding(10.dp)
                    ) {

                        // A 30dp-tall bar takes 80% of the width left to this Column after the
                        // image and the 20dp gap. Its 20dp corner radius is more than half the
                        // height, and Compose scales the corners down to fit, so the ends come out
                        // fully round.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(30.dp)
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    RoundedCornerShape(20.dp)
                                )
                        )
                    }
                }


                // Second skeleton row at 0.55 alpha; keep its sizes in step with the other three
                // rows so they line up.
                Row(
                    modifier = Modifier
                        .padding(15.dp)
                        .alpha(0.55f),
                    verticalAlignment = Alignment.Top
                ) {
                    ConstraintLayout {
                        EventStubImageContent()
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    Column(
                        modifier = Modifier
                            .padding(10.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(30.dp)
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    RoundedCornerShape(20.dp)
                                )
                        )
                    }
                }

                // Third skeleton row at 0.4 alpha.
                Row(
                    modifier = Modifier
                        .padding(15.dp)
                        .alpha(0.4f),
                    verticalAlignment = Alignment.Top
                ) {
                    ConstraintLayout {
                        EventStubImageContent()
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    Column(
                        modifier = Modifier
                            .padding(10.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(30.dp)
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    RoundedCornerShape(20.dp)
                                )
                        )
                    }
                }

                // Fourth and faintest row at 0.25 alpha; it is the last child of the eventCards
                // Column, so its bottom edge is where that block ends.
                Row(
                    modifier = Modifier
                        .padding(15.dp)
                        .alpha(0.25f),
                    verticalAlignment = Alignment.Top
                ) {
                    ConstraintLayout {
                        EventStubImageContent()
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    Column(
                        modifier = Modifier
                            .padding(10.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(30.dp)
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    RoundedCornerShape(20.dp)
                                )
                        )
                    }
                }
            }

            // Placed from the eventCards reference, so the heading follows the skeleton rows. End
            // alignment lines up the shorter lines with the right edge of the widest child.
            Column(modifier = Modifier
                .constrainAs(bigText) { constraintBigText(eventCards) },
                horizontalAlignment = Alignment.End
            ) {

                // With Bottom alignment, the first heading word sits level with the bottom of the
                // 150dp icon instead of its middle.
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {

                    Icon(
                        painter = painterResource(id = R.drawable.circle_notifications),
                        contentDescription = "ring",
                        modifier = Modifier
                            .size(150.dp),
                        tint = MaterialTheme.colorScheme.tertiary
                    )

                    // The three heading lines share a 45sp size. The first two use W200 with a
                    // 45sp line height, so they stack tightly.
                    Text(
                        text = stringResource(R.string.here),
                        modifier = Modifier
                            .padding(start = 10.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 45.sp,
                        fontWeight = FontWeight.W200,
                        style = MaterialTheme.typography.titleLarge,
                        lineHeight = 45.sp,
                    )

                }

                Text(
                    text = stringResource(R.string.will_be_your),
                    modifier = Modifier
                        .padding(start = 10.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 45.sp,
                    fontWeight = FontWeight.W200,
                    style = MaterialTheme.typography.titleLarge,
                    lineHeight = 45.sp
                )

                // The last heading line stands out through weight W500, and its 50sp line height
                // adds a little room below it.
                Text(
                    text = stringResource(R.string.notices),
                    modifier = Modifier
                        .padding(start = 10.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 45.sp,
                    fontWeight = FontWeight.W500,
                    style = MaterialTheme.typography.titleLarge,
                    lineHeight = 50.sp
                )
            }

            // Placed from bigText. Because padding comes before background in the chain, the
            // rounded fill is drawn inside the 35dp side insets, so the card is 70dp narrower than
            // the Row's bounds.
            Row(modifier = Modifier
                .constrainAs(middleText) { constraintMiddleText(bigText) }
                .padding(horizontal = 35.dp)
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(9.dp)
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                // size runs before padding, so the box is 70dp and the 15dp padding on each side
                // leaves a 40dp glyph.
                Icon(
                    painter = painterResource(id = R.drawable.like_icon),
                    contentDescription = "like",
                    modifier = Modifier
                        .size(70.dp)
                        .padding(15.dp),
                    tint = MaterialTheme.colorScheme.tertiary
                )

                // The end padding keeps the text 10dp from the card's rounded right edge.
                Text(
                    text = stringResource(R.string.users_will_like),
                    modifier = Modifier.padding(end = 10.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500,
                    style = MaterialTheme.typography.titleLarge,
                    lineHeight = 18.sp
                )

            }

            // Placed from middleText, with the same 35dp side insets as the card above so the
            // caption lines up with it. There is no background here.
            Row(modifier = Modifier
                .constrainAs(bottomText) { constraintBottomText(middleText) }
                .padding(horizontal = 35.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                Text(
                    text = stringResource(R.string.to_get_timely_reactions),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge,
                    lineHeight = 20.sp
                )
            }

            // Placed from bottomText as the last link of the chain, it adds 130dp of blank space
            // under the caption at the end of the scrollable content.
            Spacer(modifier = Modifier
                .constrainAs(bottomSpace) { constraintBottomSpace(bottomText) }
                .height(130.dp))
        }
    }
}
