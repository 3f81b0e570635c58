/*
 * Defines the user-name icon lambda once, so SettingsFieldIcons can wrap this same instance
 * instead of repeating the Icon call. The icon draws the character drawable with the theme's
 * secondary tint, which is read during composition.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.android.senses.R

/**
 * Keeping the lambda in an object makes it a single instance, created when SettingsIcons is first
 * accessed.
 */
internal object SettingsIcons {

    /**
     * Fixed at 13.dp regardless of the painter's intrinsic size. The contentDescription is what
     * accessibility services announce for this icon.
     */
    val userName: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.character),
            contentDescription = "user name icon",
            modifier = Modifier.size(13.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
