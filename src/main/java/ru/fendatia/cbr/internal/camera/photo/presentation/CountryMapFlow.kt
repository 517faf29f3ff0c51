/*
 * Each collect wraps the caller's collector in CountryMapCollector around the shared view model.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.domain.DocumentInteractor

/** Каждый непустой выбор страны оборачивается сценарием domain. */
internal class CountryMapFlow(
    private val source: Flow<CBRCountryPicker.CountryItem?>,
    private val viewModel: CBRDocumentSelectorViewModel,
) : Flow<DocumentInteractor.Result> {
    override suspend fun collect(collector: FlowCollector<DocumentInteractor.Result>) {
        // Null selections also pass through as empty results, so emissions match the source one to
        // one.
        source.collect(CountryMapCollector(collector, viewModel))
    }
}
