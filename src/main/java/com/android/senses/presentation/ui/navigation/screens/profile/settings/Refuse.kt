/*
 * Builds the account deletion screen from a list of preset reasons, a free text field and a delete
 * item. The list and the field both write the same reason state, so picking a preset fills the
 * field with its text and typing replaces any pick. The delete item passes the reason to
 * SettingsViewModel and then resets the outer navigation to the authorization screen.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.presentation.viewmodel.SettingsViewModel

/**
 * Deletes the account with the reason picked from the list or typed in, then leaves Main_screen
 * for the authorization screen on the outer controller. The delete button does nothing while the
 * reason is blank.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Refuse(
    settingsViewModel: SettingsViewModel,
    navHostControllerOuter: NavHostController
) {
    // remember keeps the reason across recompositions only while the screen stays composed; it
    // starts empty, so no preset matches and none is highlighted.
    var reason by remember { mutableStateOf("") }
    // The presets are read from resources on each composition, and a pick stores that localized
    // text itself as the reason.
    val reasons = listOf(
        stringResource(R.string.worried_about_my_privacy),
        stringResource(R.string.difficult_to_understand_the_application)
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed spacers set the vertical rhythm: 100dp at the top, 10dp under the heading and each
        // row, and 30dp before the deletion notice.
        Spacer(modifier = Modifier.height(100.dp))

        Text(
            text = stringResource(R.string.help_us_become_better),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 13.sp
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Selection is decided by text equality, so typing a preset's exact text into the field
        // highlights that preset as well.
        reasons.forEach { item ->
            // The picked reason is highlighted like the selected theme option.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        if (reason == item) MaterialTheme.colorScheme.secondary
                        else MaterialTheme.colorScheme.background
                    )
                    .clickable { reason = item }
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The text colours are the inverse of the box colours, so the picked row stays
                // readable on its secondary background.
                Text(
                    text = item,
                    color = if (reason == item) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }

        // The field shows reason directly, so a tapped preset appears in it and can be edited
        // there; once edited, the text no longer equals the preset and the row loses its
        // highlight.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(25.dp))
                .background(MaterialTheme.colorScheme.background),
            value = reason,
            onValueChange = { reason = it },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            ),
            placeholder = {
                Text(text = stringResource(R.string.state_the_reason))
            },
            colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.tertiary,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.background
            )
        )

        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = stringResource(R.string.we_will_delete),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 13.sp
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The trailing lambda is the delete item's tap action, and its icon is drawn at 15dp.
        SettingsItem(
            icon = R.drawable.xmark_square,
            text = R.string.delete,
            modifier = Modifier.size(15.dp)
        ) {
            // isNotBlank also rejects whitespace-only input, so a reason of "   " is not sent.
            if (reason.isNotBlank()) {
                // The request runs on in the background; leaving Main_screen stops Back from
                // returning to the deleted account.
                settingsViewModel.deleteAccount(reason)
                navHostControllerOuter.navigate("Authorization_screen") {
                    // inclusive = true removes Main_screen itself along with everything above it,
                    // so Authorization_screen is pushed onto what remained below Main_screen.
                    popUpTo("Main_screen") { inclusive = true }
                }
            }
        }
    }
}
