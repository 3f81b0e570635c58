/*
 * Serializes the sense data to a JSON string with a new Gson instance and sends that string to the
 * editor repository, returning its upload response.
 */
package com.android.senses.domain.usecases.editor

import com.android.senses.domain.models.editor.AddSenseData
import com.android.senses.domain.models.editor.UploadFileResponse
import com.android.senses.domain.repository.EditorRepository
import com.google.gson.Gson
import javax.inject.Inject

class AddSenseUseCase @Inject constructor(
    private val editorRepository: EditorRepository
) {
    suspend fun execute(data: AddSenseData): UploadFileResponse {
        val jsonData = Gson().toJson(data)
        return editorRepository.addSense(jsonData)
    }
}
