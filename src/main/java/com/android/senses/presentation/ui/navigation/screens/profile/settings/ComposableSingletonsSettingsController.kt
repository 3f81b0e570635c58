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
internal object ComposableSingletonsSettingsController {

    /**
     * These labels are hard-coded, unlike lambda5, which reads R.string.settings_text and so
     * follows the device locale.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = "Update account name"
        )
    }

    val lambda2: @Composable () -> Unit = {
        Text(
            text = "Update account password"
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text(
            text = "Delete account"
        )
    }

    /**
     * Kept as one shared instance, so every use gets the same lambda object. It is identical to
     * lambda6, and editing one leaves the other unchanged.
     */
    val lambda4: @Composable () -> Unit = {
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
    val lambda5: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_text),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 22.sp,
            fontWeight = FontWeight.W100,
            style = MaterialTheme.typography.titleLarge
        )
    }

    val lambda6: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    val lambda7: @Composable () -> Unit = {
        Text(
            text = "Manage active sessions"
        )
    }

    val lambda8: @Composable () -> Unit = {
        Text(
            text = "See files stored in cache"
        )
    }

    val lambda9: @Composable () -> Unit = {
        Text(
            text = "Clear all files in cache"
        )
    }

    val lambda10: @Composable () -> Unit = {
        Text(
            text = "Total files size"
        )
    }

    /**
     * Same text as lambda9, but a separate value, so both must be edited to keep the labels
     * matching.
     */
    val lambda11: @Composable () -> Unit = {
        Text(
            text = "Clear all files in cache"
        )
    }

    val lambda12: @Composable () -> Unit = {
        Text(
            text = "Clear"
        )
    }
}
