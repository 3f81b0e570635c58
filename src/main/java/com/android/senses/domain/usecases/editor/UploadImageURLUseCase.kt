/*
 * Sends one ready-built multipart part to the editor repository's uploadImageURL call and returns
 * the UploadFileResponse it gives, with no conversion here.
 */
package com.android.senses.domain.usecases.editor

import com.android.senses.domain.models.editor.UploadFileResponse
import com.android.senses.domain.repository.EditorRepository
import javax.inject.Inject
import okhttp3.MultipartBody

class UploadImageURLUseCase @Inject constructor(
    private val editorRepository: EditorRepository
) {

    suspend fun uploadImageUrl(livePhoto: MultipartBody.Part): UploadFileResponse {
        return editorRepository.uploadImageURL(livePhoto)
    }
}
