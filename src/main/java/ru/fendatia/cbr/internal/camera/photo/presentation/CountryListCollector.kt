/*
 * Maps each countries response to a list of picker items and forwards it, one list per upstream
 * value.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.domain.CountriesResponse

internal class CountryListCollector(
    private val collector: FlowCollector<List<CBRCountryPicker.CountryItem>>,
) : FlowCollector<CountriesResponse?> {
    override suspend fun emit(countries: CountriesResponse?) {
        // A null response or null names yield an empty list, never a skipped emission.
        val items = countries?.countryNames()?.map { (code, name) ->
            CBRCountryPicker.CountryItem(code, name)
        }.orEmpty()
        collector.emit(items)
    }
}
