/*
 * Draws a floating, rounded bottom bar of four tab entries and moves between screens when one is
 * tapped. The current back-stack route is compared with each entry's screen string. The matching
 * entry is drawn as a wide pill with a filled icon and a label. The other entries are drawn as
 * narrow rows with only an icon. Both kinds of entry navigate through the same NavController when
 * tapped. A red dot sits on the notifications icon while the caller passes haveEventsNotification
 * as true.
 */
package com.android.senses.presentation.ui.navigation.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.android.senses.presentation.ui.general.shadow

@Composable
fun BottomNavigation(
    navController: NavController,
    haveEventsNotification: Boolean
) {
    // The order of this list sets the left-to-right order of the tabs. Each item supplies a route
    // string, two icon ids and a description string id.
    val listBottomNavigationItems = listOf(
        Screens.Home,
        Screens.Search,
        Screens.Notifications,
        Screens.Profile
    )
    // The shadow comes before the clip in the modifier chain, so the rounded clip cuts the bar's
    // content but not the shadow drawn ahead of it. The 60dp bottom padding lifts the bar above
    // the screen edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, bottom = 60.dp)
            .shadow(
                MaterialTheme.colorScheme.secondary,
                0.15f,
                30.dp,
                50.dp
            )
            .clip(RoundedCornerShape(25.dp))
    ) {
        // This context is used only to resolve each selected item's label through getString.
        val context = LocalContext.current
        // The back stack entry is read as Compose State, so every navigation recomposes the bar
        // and the highlight follows the destination. Before any destination exists the route is
        // null, and no item is marked.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentScreen = navBackStackEntry?.destination?.route
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(MaterialTheme.colorScheme.primary),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween spreads the entries across the full width, because the pill and the
            // icon-only rows have different widths.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(start = 2.dp, end = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                listBottomNavigationItems.forEach { item ->
                    val isMarked = currentScreen == item.screen
                    if (isMarked) {
                        // The selected pill uses the secondary color as its background and the
                        // primary color for its content. Unselected entries swap these two colors.
                        androidx.compose.foundation.layout.Row(
                            modifier = Modifier
                                .height(46.dp)
                                .width(150.dp)
                                .clip(RoundedCornerShape(25.dp))
                                .background(
                                    MaterialTheme.colorScheme.secondary
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Tapping the tab that is already selected first pops that
                                    // destination and everything above it, because inclusive is
                                    // true. It then pushes a fresh instance, which resets the tab.
                                    // If the route is not on the stack, the pop does nothing and
                                    // navigate just pushes it.
                                    navController.popBackStack(
                                        item.screen, true
                                    )
                                    navController.navigate(item.screen)
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only Profile gets a 15dp leading gap inside its pill, which centers
                            // its smaller 20dp icon.
                            Spacer(
                                modifier = Modifier
                                    .width(if (item.screen == "Profile_screen") 15.dp else 0.dp)
                            )
                            androidx.compose.foundation.layout.Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The ConstraintLayout is exactly the size of the icon, so the dot
                                // can be pinned to the icon's top-end corner inside the same
                                // bounds.
                                ConstraintLayout(
                                    modifier = Modifier
                                        .size(if (item.screen == "Profile_screen") 20.dp else 22.dp)
                                ) {
                                    val (image, eventsSign) = createRefs()
                                    Icon(
                                        painter = painterResource(item.iconFilledId),
                                        contentDescription = "icon",
                                        modifier = Modifier
                                            .size(if (item.screen == "Profile_screen") 20.dp else 22.dp)
                                            .constrainAs(image) {
                                                top.linkTo(parent.top)
                                                start.linkTo(parent.start)
                                            },
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                    // Dot over the icon marking unseen events
                                    if (haveEventsNotification && item.screen == "Notifications_screen") {
                                        // The dot is 10dp wide, and its top and end are linked to
                                        // the icon's. It therefore overlaps the icon's upper-right
                                        // corner instead of taking space in the row.
                                        Box(modifier = Modifier
                                            .size(10.dp)
                                            .background(color = Color(0xFFE8565B), CircleShape)
                                            .constrainAs(eventsSign) {
                                                top.linkTo(image.top)
                                                end.linkTo(image.end)
                                            })
                                    }
                                }
                                Spacer(modifier = Modifier.width(10.dp))
                                // Only the selected entry shows a text label. Unselected entries
                                // show just the icon.
                                Text(
                                    text = context.getString(item.descriptionId),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    } else {
                        // Only an unselected Home entry gets this 15dp spacer. It widens the gap
                        // at the bar's left edge, where Home sits first.
                        Spacer(
                            modifier = Modifier
                                .width(if (item.screen == "Home_screen") 15.dp else 0.dp)
                        )
                        androidx.compose.foundation.layout.Row(
                            modifier = Modifier
                                .height(46.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // A non-inclusive pop returns to this tab's destination if it
                                    // is already on the stack, keeping that destination. If it is
                                    // not on the stack, nothing is popped.
                                    navController.popBackStack(
                                        item.screen, inclusive = false
                                    )
                                    navController.navigate(
                                        item.screen
                                    ) {
                                        // popUpTo with its default non-inclusive setting clears
                                        // everything above the graph's start destination before
                                        // the push. For example, with stack [S, Search, X],
                                        // tapping Notifications gives [S, Notifications]. The back
                                        // stack therefore never grows past the start destination
                                        // plus one tab.
                                        popUpTo(navController.graph.startDestinationId)
                                    }
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A fixed 15dp gap comes before each unselected icon, so with
                            // SpaceBetween the icons keep some inset from their neighbours.
                            Spacer(
                                modifier = Modifier
                                    .width(15.dp)
                            )
                            ConstraintLayout(
                                modifier = Modifier
                                    .size(if (item.screen == "Profile_screen") 20.dp else 22.dp)
                            ) {
                                val (image, eventsSign) = createRefs()
                                Icon(
                                    painter = painterResource(item.iconId),
                                    contentDescription = "icon",
                                    modifier = Modifier
                                        .size(if (item.screen == "Profile_screen") 20.dp else 22.dp)
                                        .constrainAs(image) {
                                            top.linkTo(parent.top)
                                            start.linkTo(parent.start)
                                        },
                                    tint = MaterialTheme.colorScheme.secondary
                                )
                                // Dot over the icon marking unseen events
                                if (haveEventsNotification && item.screen == "Notifications_screen") {
                                    Box(modifier = Modifier
                                        .size(10.dp)
                                        .background(color = Color(0xFFE8565B), CircleShape)
                                        .constrainAs(eventsSign) {
                                            top.linkTo(image.top)
                                            end.linkTo(image.end)
                                        })
                                }
                            }
                            // Profile gets a 30dp trailing gap, and the other entries get 15dp.
                            // This keeps the last icon away from the bar's rounded right corner.
                            Spacer(
                                modifier = Modifier.width(if (item.screen == "Profile_screen") 30.dp else 15.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
