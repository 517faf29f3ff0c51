/*
 * For each country selection, this notifies the view model, then emits either an empty result or
 * the document interactor's result for that country code and the view model's document type.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.domain.DocumentInteractor

internal class CountryMapCollector(
    private val collector: FlowCollector<DocumentInteractor.Result>,
    private val viewModel: CBRDocumentSelectorViewModel,
) : FlowCollector<CBRCountryPicker.CountryItem?> {
    override suspend fun emit(value: CBRCountryPicker.CountryItem?) {
        // This runs before the null check, so a cleared selection also reaches the view model.
        viewModel.selectCountry()
        val result = if (value == null) {
            // Нет страны — загружать документ не требуется.
            DocumentInteractor.Result()
        } else {
            viewModel.documentInteractor().execute(
                DocumentInteractor.Params(value.code, viewModel.documentType())
            )
        }
        collector.emit(result)
    }
}
