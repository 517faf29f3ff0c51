/*
 * Checks how country choices reach the host. After CBRMobileSDK is launched with an event handler,
 * notifyCountrySelected is expected to send one CountrySelected event for a response that names a
 * selected country, and none for a response that does not. CountryListFlow is checked to turn each
 * CountriesResponse into picker items in map order, and a null into an empty list.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation

import android.app.Activity
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.fendatia.cbr.core.CBRMobileSDK
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.data.listener.CBREvent
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.domain.CountriesResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the SDK needs no app of its own
class CountrySelectionTest {

    @After
    fun clearHandler() {
        // The event handler lives in shared AppSettings state, so it is cleared to keep it from
        // leaking into other tests.
        AppSettings.eventHandler = null
    }

    @Test
    fun theHostsEventHandlerHearsTheSelectedCountry() = runBlocking {
        val events = mutableListOf<CBREvent>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CBRMobileSDK.Builder(activity).withEventHandler { events += it }.build().launch()
        events.clear() // the launch's own step

        val countries = CountriesResponse(mapOf("RUS" to "Russia", "KAZ" to "Kazakhstan"), selected = "RUS")
        notifyCountrySelected(countries)
        notifyCountrySelected(CountriesResponse(mapOf("RUS" to "Russia")))
        // Only the first call produces an event; the second response names no selected country.
        assertEquals(listOf<CBREvent>(CBREvent.CountrySelected("RUS", false)), events)

        // flowOf emits the response and then null, so toList collects exactly two lists.
        val lists = CountryListFlow(flowOf(countries, null)).toList()
        assertEquals(
            listOf(listOf(CBRCountryPicker.CountryItem("RUS", "Russia"), CBRCountryPicker.CountryItem("KAZ", "Kazakhstan")), emptyList()),
            lists,
        )
    }
}
