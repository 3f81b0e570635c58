/*
 * Shows the user's sessions. It asks the view model to load the active sessions and the current
 * session, then observes both LiveData values. A lazy list shows the current session first; its
 * action closes all sessions. Every other session follows as a card that can copy that session to
 * the clipboard as JSON.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.senses.presentation.viewmodel.SessionsViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
fun Sessions(
    sessionsViewModel: SessionsViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // Both requests sit directly in the composable body, so they run again on each recomposition
    // of Sessions.
    sessionsViewModel.loadActiveSessions()
    sessionsViewModel.getCurrentSession(context)

    // Until the LiveData emits, the list starts empty and currentSession starts as null.
    val activeSessions by sessionsViewModel.activeSessions.observeAsState(initial = emptyList())
    val currentSession by sessionsViewModel.currentSession.observeAsState()

    LazyColumn(modifier = Modifier.padding(horizontal = 15.dp)) {
        item {
            TitleSectionText("You Are Using The App Here")
        }

        item {
            CurrentSessionItem(
                currentSession = currentSession,
                action = {
                    sessionsViewModel.closeAllSessions()
                }
            )
        }

        item {
            TitleSectionText("These Browsers You Used To Access Your Account")
        }

        // A session whose deviceID matches the current one is skipped. While currentSession is
        // null, only a session with a null deviceID is skipped.
        itemsIndexed(
            items = activeSessions,
            itemContent = { _, session ->
                if (session.deviceID != currentSession?.deviceID) {
                    Divider(modifier = Modifier.padding(vertical = 15.dp))

                    val clipboardManager = LocalClipboardManager.current
                    // The JSON is built while composing, not on click. The session type must be
                    // serializable.
                    val sessionJson = Json.encodeToString(session)

                    SessionCard(
                        session = session,
                        copySessionAction = {
                            clipboardManager.setText(AnnotatedString(sessionJson))
                        }
                    )
                }
            }
        )
    }
}
