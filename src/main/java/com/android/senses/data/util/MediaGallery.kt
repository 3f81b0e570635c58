/*
 * Builds the media picker's list. It queries images and then videos from MediaStore, uses each
 * item's DATE_ADDED only for sorting, and returns picker items that are all unselected.
 */
package com.android.senses.data.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.android.senses.presentation.models.editor.MediaPickerItem

/**
 * The device's images and videos from the MediaStore, newest first, none of them selected.
 */
fun getVideoAndImagesFromGallery(context: Context): List<MediaPickerItem> {
    val media = mutableListOf<Pair<Long, Uri>>()
    val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_ADDED)
    // Both collections share these column names, so one projection serves both queries.
    for (collection in listOf(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    )) {
        context.contentResolver.query(collection, projection, null, null, null)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
            while (cursor.moveToNext()) {
                // Each ID is appended to its own collection's uri, so an image and a video with
                // the same ID still get different uris.
                val uri = ContentUris.withAppendedId(collection, cursor.getLong(idColumn))
                media.add(cursor.getLong(dateColumn) to uri)
            }
        }
    }
    // DATE_ADDED is in seconds, and the sort is stable. Items added within the same second
    // therefore keep their query order, with images before videos.
    return media.sortedByDescending { it.first }.map { MediaPickerItem(uri = it.second, isSelected = false) }
}
