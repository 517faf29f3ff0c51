/*
 * Records the picked documents as the view model's pages with session ids stamped in. It then
 * sends the first non-debug page for processing, passing a model refresh as its callback.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.camera.photo.presentation.document.DebugLogger
import ru.fendatia.cbr.internal.core.data.model.DocumentItem

internal class DocumentsPickedJob(
    val documents: List<DocumentItem>,
    val model: CBRPreviewPhotoDocumentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        documents.forEach { document ->
            DebugLogger.log("DocCapture", "result: $document")
        }
        // Replaces all earlier pages. For example, types [DEBUG, X] give session ids [DEBUG,
        // current session].
        model.pages = documents.map { document ->
            document.copy(
                // Debug documents, and documents without a session, get the debug marker
                sessionId = when (document.type) {
                    "DEBUG" -> null
                    else -> model.sessionId()
                } ?: "DEBUG"
            )
        }
        // The filter checks type, not session id. When there is no non-debug page, nothing is
        // processed.
        model
            .pages
            .firstOrNull {
                it.type != "DEBUG"
            }
            ?.let {
                model.processPickedDocument(it, RefreshModelAction(model))
            }
    }
}
