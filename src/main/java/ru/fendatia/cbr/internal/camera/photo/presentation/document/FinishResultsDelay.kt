/*
 * Waits two seconds, then replaces the view model's state with a copy. The copy's error has a null
 * type and a false code, and its message is null.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FinishResultsDelay(private val model: CBRPhotoDocumentPickerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2_000)
        model.stateFlow.value = model.stateFlow.value.copy(
            error = CBRPhotoDocumentPickerViewModel.ErrorInfo(type = null, code = false),
            message = null
        )
    }
}
