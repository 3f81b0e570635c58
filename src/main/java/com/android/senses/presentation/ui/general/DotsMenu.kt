/*
 * Draws a rounded action bar for one sense card. It has a highlighted left button, then a bookmark
 * toggle, then either hide and report icons or a share icon, depending on who owns the sense. The
 * left button is a two-tap delete when the user's own sense is shown in the profile feed, and
 * share otherwise. Two pieces of remembered local state drive the look: the bookmark flag, seeded
 * from senses.hasBookmark, and the delete-confirmation flag. Every action is handed to the
 * caller's lambdas, and the route string and the grouped-feed flag decide whether hide appears.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import com.android.senses.R
import com.android.senses.domain.models.feed.Senses

/**
 * The callbacks are invoked directly from click handlers; this composable keeps no result from
 * them, so any feedback on failure must come from the caller.
 */
@Composable
fun DotsMenu(
    senses: Senses,
    isMySense: Boolean,
    currentDestination: NavDestination?,
    onReport: () -> Unit,
    share: () -> Unit,
    hide: () -> Unit,
    addToBookmarks: () -> Unit,
    deleteFromBookmarks: () -> Unit,
    isProfileFeed: Boolean,
    isGroupedFeed: Boolean,
    deleteSense: () -> Unit,
) {
    // remember has no key here, so senses.hasBookmark is read only when this call site is first
    // composed; a later change to the passed-in value does not reset the flag.
    var hasBookmark by remember { mutableStateOf(senses.hasBookmark) }
    // First tap on delete sets this to true and changes the label; only a tap while it is already
    // true calls deleteSense. Nothing in this composable sets it back to false.
    var isDeletePressed by remember { mutableStateOf(false) }

    // Outer pill uses the primary colour at 80% alpha, so the card behind shows through slightly.
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                shape = RoundedCornerShape(25.dp)
            )
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 2dp padding insets a secondary-coloured pill inside the outer one, and the
            // primary-tinted icon and text inside it stand out against that.
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .background(
                        color = MaterialTheme.colorScheme.secondary,
                        shape = RoundedCornerShape(25.dp)
                    )
            ) {

                // Both flags are needed: the user's own sense in any other feed falls to the share
                // branch below.
                if (isMySense && isProfileFeed) {
                    // A dedicated interaction source with indication set to null makes the whole
                    // row clickable without a ripple; each branch remembers its own source.
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        Modifier
                            .height(44.dp)
                            .padding(horizontal = 15.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    if (isDeletePressed) deleteSense() else isDeletePressed = true
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.delete),
                            contentDescription = "delete icon",
                            modifier = Modifier.size(25.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // The label flips from delete to are_you_sure after the first tap, which
                        // is the only visible cue that the next tap deletes.
                        Text(
                            text = stringResource(if (isDeletePressed) R.string.are_you_sure else R.string.delete),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W300,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                    }
                } else {

                    // Same layout as the delete row, but a single tap calls share straight away,
                    // with no confirmation step.
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        Modifier
                            .height(44.dp)
                            .padding(horizontal = 15.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    share()
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.square_and_arrow_up),
                            contentDescription = "share icon",
                            modifier = Modifier.size(25.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = stringResource(id = R.string.share),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W300,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                    }
                }
            }
            // Icon and tint come from the local flag rather than from senses, so the toggle
            // redraws as soon as it is tapped.
            val bookmarkIcon =
                painterResource(id = if (hasBookmark) R.drawable.bookmark_fill else R.drawable.bookmark)
            // A fixed colour constant is used when bookmarked; otherwise the icon uses the theme's
            // secondary colour.
            val bookmarkTint =
                if (hasBookmark) Color(0xFFDC565B) else MaterialTheme.colorScheme.secondary
            val interactionSource = remember { MutableInteractionSource() }
            // The callback is chosen from the flag before it is flipped: when hasBookmark is true,
            // the tap calls deleteFromBookmarks and then sets the flag to false. The flag flips
            // whatever the callback does.
            Icon(
                painter = bookmarkIcon,
                contentDescription = "bookmark icon",
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(20.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            if (hasBookmark) deleteFromBookmarks() else addToBookmarks()
                            hasBookmark = !hasBookmark
                        }
                    ),
                tint = bookmarkTint
            )

            // Senses owned by someone else get report and, in some cases, hide; the user's own
            // senses get a share icon instead.
            if (isMySense.not()) {
                // A null currentDestination gives a null route, which fails the equality check, so
                // hide is left out. Hide also stays out of grouped feeds.
                if (currentDestination?.route == "Home_main_screen" && !isGroupedFeed) {
                    IconButton(onClick = { hide() }) {
                        Icon(
                            painterResource(id = R.drawable.eye_slash),
                            stringResource(R.string.hide),
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.secondary
                        )
                    }
                }
                // Report is always shown for senses that are not the user's own.
                IconButton(onClick = { onReport() }) {
                    Icon(
                        painterResource(id = R.drawable.exclamationmark_octagon),
                        stringResource(R.string.report_a_sense),
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }
            } else {
                // In the profile feed, the left button is delete, so this icon is the only share
                // control for the user's own sense there.
                IconButton(onClick = { share() }) {
                    Icon(
                        painterResource(id = R.drawable.square_and_arrow_up),
                        "Share",
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }
            }
            // The trailing gap keeps the last icon off the pill's rounded right edge.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
