/*
 * Logs, waits three seconds, then runs the optional timeout callback and clears the view model's
 * processing flag. The callback always runs before the flag is cleared.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DocumentFlipHintTimer(
    private val onTimeout: (() -> Unit)?,
    private val model: CBRPhotoDocumentPickerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DebugLogger.d("DocCapture", "waiting for doc flip ... ")
        delay(3_000)
        // A null callback is skipped, but processing is still set to false afterwards.
        onTimeout?.invoke()
        model.setProcessing(false)
    }
}
