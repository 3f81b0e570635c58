/*
 * Draws a 40 dp plus-circle icon whose tint follows the editor's resource list; reading
 * fileList.value subscribes it to that state, so it recolors on its own when the list changes.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource

@Composable
internal fun AddSenseIconContent(
    fileList: MutableState<List<Resource>>
) {
    // Tint rule: an empty list gives the theme's secondary color, while any entry, even one, gives
    // white; the icon takes no clicks, so a caller must wrap it.
    Icon(
        painter = painterResource(R.drawable.plus_circle),
        contentDescription = "add sense",
        modifier = Modifier.size(40.dp),
        tint = if(fileList.value.isEmpty())
            MaterialTheme.colorScheme.secondary
        else
            Color.White
    )
}
