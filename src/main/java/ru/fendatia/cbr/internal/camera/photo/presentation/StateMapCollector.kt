/*
 * Builds display state from a document lookup result, pairing each document with a service
 * description of its name in the view model's locale, plus the result message.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.core.domain.DocumentInteractor

internal class StateMapCollector(
    private val collector: FlowCollector<CBRDocumentSelectorViewModel.UploadConfig>,
    private val viewModel: CBRDocumentSelectorViewModel,
) : FlowCollector<DocumentInteractor.Result> {
    override suspend fun emit(result: DocumentInteractor.Result) {
        val documents = result.items().map { document ->
            CBRDocumentSelectorViewModel.Feedback(
                document,
                viewModel.service().describe(
                    document.localizedName(viewModel.locale())
                )
            )
        }
        // One config is emitted for every result, including a result with no documents.
        collector.emit(CBRDocumentSelectorViewModel.UploadConfig(documents, result.message()))
    }
}
