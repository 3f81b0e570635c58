/*
 * Top bar pieces for EventsController's two destinations, the main events list and the
 * single-sense feed. The add action moves the outer navigation graph to the editor. The back arrow
 * goes through the activity's back dispatcher, so the registered back callbacks, or the activity's
 * default, decide what happens.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.android.senses.R

// Top bar pieces of EventsController.

/**
 * Title of "Events_main".
 */
@Composable
fun EventsMainTitle() {
    // Larger (30sp) and lighter (W100) than the editor's titles.
    Text(
        text = stringResource(R.string.events_top_title),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 30.sp,
        fontWeight = FontWeight.W100,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Action of "Events_main": opens the editor for a new sense, which shows no bottom bar.
 */
@Composable
fun EventsMainActions(
    hideOrShowBottomBar: (Boolean) -> Unit,
    navHostControllerOuter: NavHostController
) {
    // Hides the bottom bar first, so it is already gone when the editor route shows.
    IconButton(onClick = {
        hideOrShowBottomBar(false)
        navHostControllerOuter.navigate("Add_sense_screen")
    }) {
        // An empty contentDescription gives the icon no spoken label.
        Image(
            painter = painterResource(id = R.drawable.add_icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Title of "Events_feed"; the sense card fills the screen, so it stays empty.
 */
@Composable
fun EventsFeedTitle() {
    Text(text = "")
}

/**
 * Back arrow of "Events_feed": the same as a system back press.
 */
@Composable
fun EventsFeedNavigationIcon(context: Context) {
    // If the context is not a ComponentActivity, the as? cast gives null and the tap does nothing.
    IconButton(onClick = {
        (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Go back"
        )
    }
}
