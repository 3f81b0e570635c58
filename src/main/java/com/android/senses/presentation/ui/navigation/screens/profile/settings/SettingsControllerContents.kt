/*
 * Holds the composable lambdas that the settings screens pass in as slot content: fixed row
 * labels, a back-arrow icon and the settings title. Each one is a val in an internal object, so it
 * is built once, when the object is first used, and every caller reuses that same instance. The
 * icons and the title read MaterialTheme during composition, so they take the colours of the theme
 * in effect where they are placed. The plain labels set no colour or style, so they inherit both
 * from the composable that hosts them.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.android.senses.R

// Shared composable lambdas used by the settings screen.
internal object SettingsControllerContents {

    /**
     * These labels are hard-coded, unlike settingsTitle, which reads R.string.settings_text and so
     * follows the device locale.
     */
    val updateAccountNameText: @Composable () -> Unit = {
        Text(
            text = "Update account name"
        )
    }

    /**
     * Emits only a Text with no color or style, so the hosting composable's content color and text
     * style decide how it looks.
     */
    val updateAccountPasswordText: @Composable () -> Unit = {
        Text(
            text = "Update account password"
        )
    }

    /**
     * An English literal like the other account rows, so changing its wording or language means
     * editing this string.
     */
    val deleteAccountText: @Composable () -> Unit = {
        Text(
            text = "Delete account"
        )
    }

    /**
     * Kept as one shared instance, so every use gets the same lambda object. It is identical to
     * backIconCopy, and editing one leaves the other unchanged.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    /**
     * The explicit 22.sp size and W100 weight override the same values in titleLarge. The style
     * supplies only the remaining attributes.
     */
    val settingsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_text),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 22.sp,
            fontWeight = FontWeight.W100,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * This is the androidx.compose.material Icon, not the material3 one, although its tint comes
     * from the material3 colorScheme.
     */
    val backIconCopy: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    /**
     * Hard-coded label for the sessions row; it does not follow the device locale.
     */
    val manageSessionsText: @Composable () -> Unit = {
        Text(
            text = "Manage active sessions"
        )
    }

    /**
     * Label for the row that lists cached files; like the other rows it is plain unstyled text.
     */
    val seeCacheFilesText: @Composable () -> Unit = {
        Text(
            text = "See files stored in cache"
        )
    }

    /**
     * The same words as clearCacheFilesTextCopy; a caller can use either one.
     */
    val clearCacheFilesText: @Composable () -> Unit = {
        Text(
            text = "Clear all files in cache"
        )
    }

    /**
     * Only the label; the size value that goes with it is not part of this lambda.
     */
    val totalFilesSizeText: @Composable () -> Unit = {
        Text(
            text = "Total files size"
        )
    }

    /**
     * Same text as clearCacheFilesText, but a separate value, so both must be edited to keep the
     * labels matching.
     */
    val clearCacheFilesTextCopy: @Composable () -> Unit = {
        Text(
            text = "Clear all files in cache"
        )
    }

    /**
     * Short action label, unstyled like the row labels.
     */
    val clearText: @Composable () -> Unit = {
        Text(
            text = "Clear"
        )
    }
}
