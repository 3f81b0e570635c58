/*
 * Shows a modal dialog telling the user the page does not exist yet, with a back button under the
 * message. Dismissing the dialog, tapping the card and tapping the button all call the same
 * onClose. A Compose Dialog stays on screen while it is composed, so the caller owns the visible
 * state and must stop composing this dialog when onClose runs.
 */
package com.android.senses.presentation.ui.navigation.screens.messenger

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.android.senses.R

@Composable
fun NotImplementedDialog(onClose: () -> Unit) {
    // A back press or a tap outside the card fires onDismissRequest; the dialog only reports this
    // and never hides itself.
    Dialog(
        onDismissRequest = onClose
    ) {
        // The whole card is clickable, so a tap anywhere on it closes the dialog, not only a tap
        // on the back button.
        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(25.dp)
                )
                .clickable { onClose() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The explicit fontSize overrides the size from titleLarge while keeping the rest of
            // that style.
            Text(
                text = stringResource(R.string.this_page_doesnt_exist_yet),
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 25.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleLarge,
                fontSize = 15.sp
            )
            // The button swaps the card's colours, with a secondary background and primary text.
            // Its own clickable takes taps inside it before the card's, but both call onClose.
            Box(
                modifier = Modifier
                    .padding(bottom = 25.dp)
                    .background(
                        color = MaterialTheme.colorScheme.secondary,
                        shape = RoundedCornerShape(25.dp)
                    )
                    .clickable { onClose() }
            ) {
                Text(
                    text = stringResource(R.string.back),
                    modifier = Modifier.padding(vertical = 10.dp, horizontal = 15.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge,
                    fontSize = 15.sp
                )
            }
        }
    }
}
