/*
 * Draws one session as a card with a phone icon, the device name, model and IP stacked in a
 * column, and the last-active value in the space to their right. The top corners are always
 * rounded by 20dp, and the caller picks rounded or square bottom corners with isBottomRoundedNeed.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R
import com.android.senses.domain.models.settings.Session

@Composable
fun SessionItem(
    session: Session,
    isBottomRoundedNeed: Boolean = true
) {
    // The outer box adds 15dp of horizontal padding and the inner Row adds another 15dp, so the
    // content sits 30dp in from each side of the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomEnd = if (isBottomRoundedNeed) 20.dp else 0.dp,
                    bottomStart = if (isBottomRoundedNeed) 20.dp else 0.dp,
                )
            )
            .padding(horizontal = 15.dp, vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The same icon is shown for every session, whatever the device; it is fixed at 25dp
            // and tinted with the secondary colour.
            Icon(
                painter = painterResource(R.drawable.iphone_gen3),
                contentDescription = "phone icon",
                modifier = Modifier.size(25.dp),
                tint = MaterialTheme.colorScheme.secondary,
            )

            Spacer(modifier = Modifier.width(10.dp))

            // The 0.4 fraction applies to the width the Row has left after the icon and spacer.
            // For example, with 300dp of row content, 35dp goes to the icon and spacer, and this
            // column gets 40% of the remaining 265dp, which is 106dp.
            Column(
                modifier = Modifier.fillMaxWidth(.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = session.deviceName,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                )
                Text(
                    text = session.deviceModel,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 13.sp,
                    lineHeight = 16.sp
                )
                Text(
                    text = session.ip,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 10.sp,
                )
            }

            // This box takes whatever width is left in the row after the column, and places its
            // text at the bottom-start of that area.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                // The last-active value is shown through toString, so its format comes from the
                // type of lastActive and is not set here.
                Text(
                    text = session.lastActive.toString(),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 10.sp,
                )
            }
        }
    }
}
