package com.android.senses.domain.repository

import com.android.senses.domain.models.editor.UploadFileResponse
import com.android.senses.domain.models.editor.UploadLivePhotoResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface EditorRepository {
    suspend fun addSense(data:String): UploadFileResponse
    suspend fun removeSense(senseID: Int)
    suspend fun uploadImageURL(image: MultipartBody.Part): UploadFileResponse
    /**
     * Takes two multipart parts and returns its own response type, unlike the single-part
     * uploads.
     */
    suspend fun uploadLivePhoto(livePhoto: MultipartBody.Part, photo: MultipartBody.Part): UploadLivePhotoResponse
    suspend fun addImage(image: MultipartBody.Part): ResponseBody?
}
