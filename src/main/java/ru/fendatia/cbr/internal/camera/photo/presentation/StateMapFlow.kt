/*
 * Each collect wraps the caller's collector in StateMapCollector, so source results reach the
 * caller as UploadConfig values, one per result.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.core.domain.DocumentInteractor

/** Сценарный результат переводится в отображаемое состояние. */
internal class StateMapFlow(
    private val source: Flow<DocumentInteractor.Result>,
    private val viewModel: CBRDocumentSelectorViewModel,
) : Flow<CBRDocumentSelectorViewModel.UploadConfig> {
    override suspend fun collect(collector: FlowCollector<CBRDocumentSelectorViewModel.UploadConfig>) {
        // The collector queries the view model's locale on every emission, not once.
        source.collect(StateMapCollector(collector, viewModel))
    }
}
