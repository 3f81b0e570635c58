/*
 * Title of the editor's top bar, coloured by whether any resource is picked.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource

/**
 * fileList.value is read during composition, so the title recomposes and switches colour at the
 * moment the list turns empty or non-empty.
 */
@Composable
internal fun EditorTopBarTitle(
    fileList: MutableState<List<Resource>>
) {
    // Same colour rule as the back icon beside it: secondary while no resource exists, white
    // over the preview.
    Text(
        text = stringResource(R.string.editor_top),
        color = if (fileList.value.isEmpty())
            MaterialTheme.colorScheme.secondary
        else
            Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleLarge
    )
}
