/*
 * Sends a live photo and a still photo, both already built as multipart parts, to the editor
 * repository in that order and returns its response unchanged.
 */
package com.android.senses.domain.usecases.editor

import com.android.senses.domain.models.editor.UploadLivePhotoResponse
import com.android.senses.domain.repository.EditorRepository
import javax.inject.Inject
import okhttp3.MultipartBody

class UploadLivePhotoUseCase @Inject constructor(
    private val editorRepository: EditorRepository
) {

    suspend fun uploadLivePhoto(livePhoto: MultipartBody.Part, photo: MultipartBody.Part): UploadLivePhotoResponse {
        return editorRepository.uploadLivePhoto(livePhoto, photo)
    }
}
