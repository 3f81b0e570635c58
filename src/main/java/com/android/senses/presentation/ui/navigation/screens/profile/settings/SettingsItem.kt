/*
 * Draws one tappable settings row: a full-width, 50dp-tall pill holding an icon and a label, both
 * tinted with the theme's secondary color, that runs the caller's onClick when tapped anywhere on
 * it.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The modifier parameter is applied only to the Icon, so callers can size the icon but not the row
 * itself.
 */
@Composable
fun SettingsItem(@DrawableRes icon: Int, @StringRes text:Int, modifier: Modifier, onClick: ()-> Unit) {
    // Clipping comes before background and clickable, so both the fill and the touch ripple follow
    // the rounded shape; a 25dp radius on a 50dp height makes the ends fully round.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(MaterialTheme.colorScheme.background)
            .clickable { onClick() },
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            ) {
            // Fixed 20dp gaps place the icon 20dp from the left edge and the label 20dp after the
            // icon.
            Spacer(modifier = Modifier.width(20.dp))
            // With a null contentDescription, accessibility services skip the icon and read only
            // the label text.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = modifier,
                tint = MaterialTheme.colorScheme.secondary
            )

            Spacer(modifier = Modifier.width(20.dp))

            Text(text = stringResource(text), color = MaterialTheme.colorScheme.secondary, fontSize = 15.sp)
        }
    }
}
