/*
 * Gson model that holds the path and name of both an image and a video, read from capitalized
 * keys.
 */
package com.android.senses.domain.models.editor

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, it has no value equality and no copy.
 */
class UploadLivePhotoResponse(
    @SerializedName("ImagePath")
    val imagePath: String,
    @SerializedName("ImageName")
    val imageName: String,
    @SerializedName("VideoPath")
    val videoPath: String,
    @SerializedName("VideoName")
    val videoName: String
)
