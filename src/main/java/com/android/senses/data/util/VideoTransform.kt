package com.android.senses.data.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun getVideoFileNameFromUri(uri: Uri, context: Context): String? {
    return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        cursor.getString(nameIndex)
    }
}

fun uriToVideoMultipartBody(
    videoUri: Uri,
    context: Context,
    name: String
): MultipartBody.Part {
    val appDir = context.applicationContext.filesDir
    // Only the file and content schemes yield a name; any other scheme falls through to
    // "temp_file".
    val fileName = when (videoUri.scheme) {
        "file" -> videoUri.lastPathSegment
        "content" -> getVideoFileNameFromUri(videoUri, context)
        else -> null
    }

    // Copy the video into app storage so it can be sent as a file part
    val file = File(appDir, lastNameComponent(fileName) ?: "temp_file")
    val inputStream = context.contentResolver.openInputStream(videoUri)
    val outputStream = FileOutputStream(file)
    // If openInputStream returns null, nothing is copied and the file is left empty.
    outputStream.use { inputStream?.use { it.copyTo(outputStream) } }
    val requestFile = file.asRequestBody("video/*".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(name, file.name, requestFile)
}

/**
 * Keeps only the last path component, so "a/b/clip.mp4" gives "clip.mp4"; null, empty, "." or ".."
 * give null.
 */
private fun lastNameComponent(name: String?): String? {
    val base = name?.let { File(it).name }
    return if (base.isNullOrEmpty() || base == "." || base == "..") null else base
}
