/*
 * Calls the view model's prepare step, shaped as a suspend function that takes a CoroutineScope,
 * like the timer classes here.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import kotlinx.coroutines.CoroutineScope

class PrepareRunner(private val model: CBRPhotoDocumentPickerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.prepare()
    }
}
