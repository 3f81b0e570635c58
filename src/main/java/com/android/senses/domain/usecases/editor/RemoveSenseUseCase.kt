/*
 * Removes a sense by passing its ID straight to the editor repository; nothing is returned.
 */
package com.android.senses.domain.usecases.editor

import com.android.senses.domain.repository.EditorRepository
import javax.inject.Inject

class RemoveSenseUseCase @Inject constructor(
    private val editorRepository: EditorRepository
) {

    suspend fun execute(senseId: Int) {
        editorRepository.removeSense(senseId)
    }
}
