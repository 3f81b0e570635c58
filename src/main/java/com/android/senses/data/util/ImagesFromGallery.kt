/*
 * Lists the device's images as content uris. It queries only the ID column of MediaStore and
 * appends each ID to the collection uri.
 */
package com.android.senses.data.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Content uris of every image in the device's MediaStore, in the order the provider returns them.
 */
fun getImagesFromGallery(context: Context): List<Uri> {
    val images = mutableListOf<Uri>()
    val projection = arrayOf(MediaStore.Images.Media._ID)
    // With no selection and no sort order, every row is returned. A null cursor yields an empty
    // list, and use closes the cursor even if reading fails.
    context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        null,
        null,
        null
    )?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        // moveToNext starts before the first row, so every row is read, and an empty cursor adds
        // nothing.
        while (cursor.moveToNext()) {
            images.add(
                ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(idColumn)
                )
            )
        }
    }
    return images
}
