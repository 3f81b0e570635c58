/*
 * Holds a photo Uri, an optional video Uri, a changeable type and a Double key.
 */
package com.android.senses.presentation.models.editor

import android.net.Uri

data class Resource(
    val photo: Uri,
    val video: Uri?,
    var type: Int,
    val key: Double,
    )
