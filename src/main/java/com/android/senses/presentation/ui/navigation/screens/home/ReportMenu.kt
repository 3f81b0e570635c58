/*
 * Draws a compact menu of six report reasons as a rounded panel and passes the tapped choice to
 * the caller as a fixed integer id. It keeps no state and does not hide or close itself, so the
 * caller decides what each id means and what happens after a tap. Ids run 1 to 6 from top to
 * bottom.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R

/**
 * Each row calls onClick with a hard-coded literal, so moving a row without its literal changes
 * which id a label sends.
 */
@Composable
fun ReportMenu(
    onClick: (typeId: Int) -> Unit
) {
    // The Box has no size of its own, so it wraps the column, and the primary color fills that
    // area inside 15dp rounded corners.
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(15.dp)
            )
    ) {
        // Padding sits inside the background so the text stays clear of the rounded edges, and
        // rows stack from the top-left corner.
        Column(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clickable wraps only the text, so the tap target is the text's own bounds, not the
            // full panel width. A tap here sends 1.
            Box(modifier = Modifier.clickable { onClick(1) }) {
                // The explicit fontSize and fontWeight take precedence over the titleLarge values.
                // The secondary color is drawn on the primary background.
                Text(
                    text = stringResource(R.string.spam),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            // The spacer lies outside the clickable boxes, so taps in the 5dp gaps send no id.
            Spacer(modifier = Modifier.height(5.dp))
            Box(modifier = Modifier.clickable { onClick(2) }) {
                Text(
                    text = stringResource(R.string.violence),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Box(modifier = Modifier.clickable { onClick(3) }) {
                Text(
                    text = stringResource(R.string.pornography),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Box(modifier = Modifier.clickable { onClick(4) }) {
                Text(
                    text = stringResource(R.string.author_rights),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Box(modifier = Modifier.clickable { onClick(5) }) {
                Text(
                    text = stringResource(R.string.drags),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            // This last row sends 6. A new reason added below it would need the next literal, 7,
            // to keep ids unique.
            Box(modifier = Modifier.clickable { onClick(6) }) {
                Text(
                    text = stringResource(R.string.another),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}
