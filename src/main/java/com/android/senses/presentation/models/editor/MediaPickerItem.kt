/*
 * Pairs a media Uri with a selection flag that can be toggled in place.
 */
package com.android.senses.presentation.models.editor

import android.net.Uri

data class MediaPickerItem(
    val uri: Uri,
    var isSelected: Boolean,
)
