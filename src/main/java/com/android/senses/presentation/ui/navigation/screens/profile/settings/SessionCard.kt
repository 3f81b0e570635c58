/*
 * Draws the parts of the settings sessions list: section headings, the current session joined to a
 * close-all button, and tappable cards for other sessions. The current session item and the button
 * form one rounded block, so their shapes depend on whether a current session exists. Each card
 * copies its session through the caller's action and confirms with a toast.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R
import com.android.senses.domain.models.settings.Session

/**
 * Section heading of the sessions list.
 */
@Composable
fun TitleSectionText(text: String) {
    // Headings take 15dp of vertical padding, which spaces the sections apart.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 15.dp),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 13.sp
    )
}

/**
 * The device in use, with the button that closes all sessions joined under it. Without a current
 * session only the button is shown.
 */
@Composable
fun CurrentSessionItem(currentSession: Session?, action: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The session item is drawn with isBottomRoundedNeed = false so it joins the button below
        // into one card.
        currentSession?.let { session ->
            SessionItem(session = session, isBottomRoundedNeed = false)
        }
        // With a session above, only the bottom corners are rounded to close the block; when the
        // button stands alone, all four corners are rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = if (currentSession != null)
                        RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                    else RoundedCornerShape(20.dp)
                )
                .clickable { action() }
                .padding(horizontal = 30.dp, vertical = 15.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The label uses a fixed red instead of a theme colour, so it looks the same in every
            // colour scheme.
            Text(
                text = stringResource(R.string.close_all_sessions),
                color = Color(0xFFE8565B),
                fontSize = 15.sp
            )
        }
    }
}

/**
 * Another session of the account; tapping it copies the session with copySessionAction.
 */
@Composable
fun SessionCard(session: Session, copySessionAction: () -> Unit) {
    // The context is read during composition and captured by the click lambda, because getString
    // and Toast need it when the tap runs.
    val context = LocalContext.current
    Box(
        modifier = Modifier.clickable {
            // The toast is shown right after the action returns, on every tap.
            copySessionAction()
            Toast.makeText(context, context.getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show()
        }
    ) {
        // isBottomRoundedNeed is left out here, so SessionItem uses that parameter's default.
        SessionItem(session = session)
    }
}
