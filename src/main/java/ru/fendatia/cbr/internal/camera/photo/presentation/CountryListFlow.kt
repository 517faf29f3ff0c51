/*
 * A flow adapter where each collect subscribes to the source and wraps the caller's collector in
 * CountryListCollector, turning countries responses into picker lists.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.domain.CountriesResponse

/** Словарь стран переводится в список элементов для выбора. */
internal class CountryListFlow(
    private val source: Flow<CountriesResponse?>,
) : Flow<List<CBRCountryPicker.CountryItem>> {
    override suspend fun collect(collector: FlowCollector<List<CBRCountryPicker.CountryItem>>) {
        // There is no buffering or state, so every collection starts a fresh source collection.
        source.collect(CountryListCollector(collector))
    }
}
