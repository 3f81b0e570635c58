/*
 * Delegates editor uploads and sense creation and removal to MainApi, passing the multipart parts
 * and the data string through unchanged. Only addImage catches a socket timeout and returns null
 * instead. Every other method lets network exceptions propagate to the caller.
 */
package com.android.senses.data.repository

import com.android.senses.data.remote.api.MainApi
import com.android.senses.domain.models.editor.UploadFileResponse
import com.android.senses.domain.models.editor.UploadLivePhotoResponse
import com.android.senses.domain.repository.EditorRepository
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.ResponseBody

//Editor Repository Implementation
class EditorRepositoryImpl @Inject constructor(
    private val mainApi: MainApi
) : EditorRepository {

    override suspend fun addImage(image: MultipartBody.Part): ResponseBody? {

        // Only SocketTimeoutException is caught, so HTTP and other IO failures still throw. A null
        // result therefore means the upload timed out, and callers must handle that case
        // separately.
        return try {
            mainApi.addImage(image = image)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    override suspend fun uploadImageURL(image: MultipartBody.Part): UploadFileResponse {

        return mainApi.uploadImageURL(image = image)
    }

    override suspend fun uploadLivePhoto(
        livePhoto: MultipartBody.Part,
        photo: MultipartBody.Part
    ): UploadLivePhotoResponse {

        return mainApi.uploadLivePhoto(livePhoto = livePhoto, photo = photo)
    }

    override suspend fun addSense(data: String): UploadFileResponse {

        return mainApi.addSense(data = data)
    }

    override suspend fun removeSense(senseID: Int) {

        mainApi.removeSense(senseID = senseID)
    }
}
