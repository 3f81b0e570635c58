/*
 * Supplies the home top bar's title text and its add button, which hides the bottom bar and then
 * opens the editor on the outer controller.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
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

/**
 * Title of the home top bar.
 */
@Composable
fun homeTopAppBarTitle() {
    // A 30sp W100 weight gives a large, thin title, and the secondary colour follows the current
    // colour scheme.
    Text(
        text = stringResource(R.string.home_top_title),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 30.sp,
        fontWeight = FontWeight.W100,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Opens the editor on the outer controller; "Add_sense_screen" has no bottom bar.
 */
@Composable
fun homeTopAppBarActions(hideOrShowBottomBar: (Boolean) -> Unit, navHostControllerOuter: NavHostController) {
    // The bottom bar is hidden first, so it is already gone when the editor route appears.
    IconButton(onClick = {
        hideOrShowBottomBar(false)
        navHostControllerOuter.navigate("Add_sense_screen")
    }) {
        // Image draws the drawable in its own colours, unlike the tinted Icons of the profile
        // bars, so it does not change with the colour scheme.
        Image(
            painter = painterResource(id = R.drawable.plus_circle),
            contentDescription = "add sense",
            modifier = Modifier.size(24.dp),
        )
    }
}
