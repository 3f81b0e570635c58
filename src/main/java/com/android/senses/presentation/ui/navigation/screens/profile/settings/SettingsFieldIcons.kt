/*
 * Wraps the settings field icons as composable lambdas built with composableLambdaInstance, which
 * creates a ComposableLambda outside a composable body. userNameIcon reuses the lambda from
 * SettingsIcons.userName, while the other three define their Icon inline. Each draws a drawable
 * resource at a fixed size, tinted with the theme's secondary color. The casts turn the returned
 * ComposableLambda back into the plain @Composable function type that callers expect, which is why
 * UNCHECKED_CAST is suppressed.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.android.senses.R

/**
 * The key passed to composableLambdaInstance identifies this lambda's composition group, so each
 * value here needs its own key. False means the lambda does not track captured values, which fits
 * because none of these captures anything.
 */
@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal val userNameIcon: @Composable (() -> Unit) = composableLambdaInstance(
    -1569949570,
    false,
    SettingsIcons.userName
) as @Composable (() -> Unit)

/**
 * Draws the mail_dog drawable at 17 dp, the largest of the inline icons.
 */
@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal val nicknameIcon: @Composable (() -> Unit) = composableLambdaInstance(
    1855039157,
    false
) @Composable {
        // The tint is read from MaterialTheme during composition, so the icon takes the current
        // theme's secondary color.
        Icon(
            painter = painterResource(R.drawable.mail_dog),
            contentDescription = "user name icon",
            modifier = Modifier.size(17.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
} as @Composable (() -> Unit)

/**
 * Draws the info drawable, loaded through painterResource each time the lambda composes.
 */
@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal val aboutIcon: @Composable (() -> Unit) = composableLambdaInstance(
    1957516150,
    false
) @Composable {
        // This icon is 15 dp, the same as the one below it, while the mail icon above uses 17 dp.
        Icon(
            painter = painterResource(R.drawable.info),
            contentDescription = "user name icon",
            modifier = Modifier.size(15.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
} as @Composable (() -> Unit)

/**
 * Draws the telegram_svgrepo_com drawable with the same size and tint as aboutIcon.
 */
@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal val telegramIcon: @Composable (() -> Unit) = composableLambdaInstance(
    2059993143,
    false
) @Composable {
        // Material3 Icon applies the tint as a color filter over the painter, so the drawable's
        // own colours are replaced by the theme's secondary color.
        Icon(
            painter = painterResource(R.drawable.telegram_svgrepo_com),
            contentDescription = "user name icon",
            modifier = Modifier.size(15.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
} as @Composable (() -> Unit)
