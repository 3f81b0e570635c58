/*
 * Gson model that reads the FilePath and FileName keys of an upload reply.
 */
package com.android.senses.domain.models.editor

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, it compares by identity rather than by field values.
 */
class UploadFileResponse(
    @SerializedName("FilePath")
    val filePath: String,
    @SerializedName("FileName")
    val fileName: String
)
