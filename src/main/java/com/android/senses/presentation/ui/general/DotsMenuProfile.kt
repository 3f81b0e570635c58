/*
 * Draws a rounded pill that holds a share chip and a dots icon button, and passes taps on them to
 * the caller's callbacks. It keeps no state of its own, so the caller decides what sharing and
 * reporting do.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 * Tapping the chip calls share, and tapping the dots button calls onReport; nothing here remembers
 * which one was pressed.
 */
@Composable
fun DotsMenuProfile(
    onReport:()->Unit,
    share:()->Unit
){
    // The outer pill uses the background colour with the same 25dp corners as the chip, so it
    // shows as a thin ring around the chip.
    Box(
        modifier= Modifier.background(MaterialTheme.colorScheme.background, shape = RoundedCornerShape(25.dp))
    ){
        // A height of 39dp fits the 35dp chip plus its 2dp padding above and below (35 + 2 + 2 =
        // 39).
        Row (
            modifier= Modifier.height(39.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            Box(
                modifier= Modifier
                    .padding(2.dp)
                    .background(MaterialTheme.colorScheme.secondary, shape = RoundedCornerShape(25.dp))
                    ){
                // The clickable comes after the horizontal padding, so only the area inside the
                // 15dp side margins reacts to taps.
                Row (
                    modifier= Modifier
                        .height(35.dp)
                        .padding(horizontal = 15.dp)
                        .clickable{ share() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The icon and label both use the primary colour so they stand out on the
                    // chip's secondary background.
                    Icon(painter = painterResource(R.drawable.square_and_arrow_up),
                        contentDescription ="share icon",
                        modifier= Modifier.size(25.dp),
                        tint=MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(5.dp))
                    Text(
                        text=stringResource(R.string.share),
                        modifier=Modifier,
                        color=MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp
                    )
                    // This spacer adds 3dp after the label, before the chip's right padding.
                    Spacer(Modifier.width(3.dp))
                }
            }
            // The dots icon uses the secondary colour, the same colour as the chip fill.
            IconButton(
                onClick = onReport,
                content = {
                    Icon(painter = painterResource(R.drawable.dots_icon),
                        contentDescription ="Report button menu icon",
                        modifier= Modifier.size(35.dp),
                        tint=MaterialTheme.colorScheme.secondary )
                }
            )
        }
    }
}
