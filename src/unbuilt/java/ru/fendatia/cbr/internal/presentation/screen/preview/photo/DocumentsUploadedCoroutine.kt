/*
 * Turns the documents returned by an upload into the preview screen's outcome. It picks one
 * message, from error keys if any document has errors and otherwise from warning keys, maps it
 * through config message tables, inserts the document-type list, and stores it with action labels
 * in the view-model state. It then logs the list as a warning.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.core.data.model.CatalogModel
import ru.fendatia.cbr.internal.core.data.model.ConfigChecks
import ru.fendatia.cbr.internal.core.data.model.remote.RemoteDocument
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LoggerType
import ru.fendatia.cbr.internal.log.tag

internal class DocumentsUploadedCoroutine(
    private val list: List<RemoteDocument?>,
    private val model: CBRPreviewPhotoDocumentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // True once any non-null document reports errors, and null entries count as error-free. It
        // picks the message source and the button labels below.
        val hasWarnings = this.list.any {
            it?.hasErrors() == true
        }

        val docTypes = model.loadDocumentTypes()

        val str = if (!hasWarnings)
            // Warning keys pass through getTitleKey and duplicates are dropped. Each one is then
            // replaced by its entry in the config's warning-message map when both exist, and only
            // the first survives.
            this.list.mapNotNull { it?.warningKeys() }.flatMap { keys -> keys.map { model.getTitleKey(it) } }
                .distinct()
                .map {
                    model.appConfig?.let { config ->
                        ConfigChecks.warningMessages(config)?.get(it) ?: it
                    } ?: it
                }
                .take(1)
        else
            this.list.mapNotNull { it?.errorKeys() }.flatMap { keys -> keys.map { model.translate(it) } }
                .distinct()
                .map { value ->
                    model.appConfig?.let { config ->
                        ConfigChecks.errorMessages(config)?.get(value) ?: value
                    } ?: value
                }
                .take(1)
        val str2 = str.first().toString()

        val docTypeTexts = docTypes.map {
            model.extensionProvider.toSpanned(
                CatalogModel.fromKey(it).copy(
                    state = model.loadCatalogState()
                )
            )
        }
        // The message may hold a placeholder for the list of document types
        val text = str2.replace("{docTypes}", docTypeTexts.joinToString("\n") { it })

        val spanned = model.extensionProvider.toSpanned(
            CatalogModel.fromKey(model.titleCatalogKey).copy(
                model.loadCatalogState(), model.loadString("sns_preview_photo_title")
            )
        )

        // With errors the only action is retake. Otherwise the primary action continues and a
        // secondary one offers retaking.
        val action = if (hasWarnings) {
            model.loadString("sns_preview_idDocError_action_retake")
        } else {
            model.loadString("sns_preview_idDocWarning_action_continue")
        }
        val secondaryAction = if (hasWarnings) null else model.loadString("sns_preview_idDocWarning_action_retake")

        val shownDocument = CBRPreviewPhotoDocumentViewModel.Document(
            null,
            text,
            action,
            secondaryAction,
            hasWarnings
        )
        // Setting the document while clearing uploaded is the reverse of UploadFinishedCoroutine.
        // Content text is replaced only when content already exists.
        model.updateState {
            it.copy(
                document = shownDocument,
                uploaded = false,
                content = it.content?.copy(
                    text = spanned
                )
            )
        }

        val message = "Got warnings: $list for ${model.document.type.value}"
        AppLog
            .forLoggers(LoggerType.KIBANA)
            .w(
                scope.tag,
                message,
                IllegalArgumentException(message)
            )
    }
}
