/*
 * Turns a picked image into a form-data part for upload. The whole file is read into memory and
 * sent with a fixed JPEG type and a file name built from the part name.
 */
package com.android.senses.data.util

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Reads the image behind the uri and wraps it as a multipart file part named [name].
 */
fun uriToMultipartBody(
    imageUri: Uri,
    context: Context,
    name: String
): MultipartBody.Part {
    // When the resolver gives no stream, an empty part is sent instead of failing.
    val bytes = context.contentResolver.openInputStream(imageUri)?.use { it.readBytes() } ?: ByteArray(0)
    val requestFile = bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
    // For example, the name "avatar" gives the file name "avatar.jpg".
    return MultipartBody.Part.createFormData(name, "$name.jpg", requestFile)
}
