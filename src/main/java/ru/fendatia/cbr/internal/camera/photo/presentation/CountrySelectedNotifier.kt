/*
 * Reports the selected country code to the configured event handler, doing nothing when no handler
 * is set or the response has no selected code.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import ru.fendatia.cbr.core.data.listener.CBREvent
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.domain.CountriesResponse

internal fun notifyCountrySelected(countries: CountriesResponse?) {
    val eventHandler = AppSettings.eventHandler ?: return
    val code = countries?.selectedCode() ?: return
    eventHandler.onEvent(CBREvent.CountrySelected(code, false))
}
