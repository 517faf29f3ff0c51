/*
 * Ends an upload on the preview screen by hiding progress, then clearing the shown document and
 * marking the state as uploaded.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlinx.coroutines.CoroutineScope

internal class UploadFinishedCoroutine(private val model: CBRPreviewPhotoDocumentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.showProgress(false)
        model.updateState {
            it.copy(document = null, uploaded = true)
        }
    }
}
