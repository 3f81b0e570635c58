/*
 * Draws the back-arrow icon at its default size with the same tint rule as the add icon: the
 * secondary theme color while fileList is empty, and white once it holds any resource.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource

@Composable
internal fun BackIconContent(
    fileList: MutableState<List<Resource>>
) {
    // Reading fileList.value here makes this icon recompose when the first resource is added, with
    // no extra calls.
    Icon(
        painter = painterResource(R.drawable.arrow_back),
        contentDescription = "Back",
        tint = if(fileList.value.isEmpty())
            MaterialTheme.colorScheme.secondary
        else
            Color.White
    )
}
