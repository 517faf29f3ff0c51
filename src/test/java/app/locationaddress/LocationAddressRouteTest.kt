package app.locationaddress

import androidx.core.os.bundleOf
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.locationaddress.LocationAddressFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J34: MainActivity's MainResultRouter opens, from the order's "set the car's address" result, the address sheet on
 * the map graph, which searches the order's address at once (the server on this machine through the debug settings).
 * Under Robolectric the device knows no location, so the search ends in the sheet's retry message.
 */
@RunWith(RobolectricTestRunner::class)
class LocationAddressRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theRoutersResultOpensTheAddressSheetWithTheOrdersAddress() {
        main.start().supportFragmentManager.setFragmentResult(
            "LOCATION_ADDRESS_FRAGMENT_OPEN",
            bundleOf("LOCATION_ADDRESS_KEY" to "Lenina 1", "LOCATION_ORDER_ID_KEY" to "order-1"),
        )
        val texts = { main.texts<LocationAddressFragment>() }
        awaitUntil { "Try again" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Where is the car? Enter its address or pick it on the map", "Could not search the address", "Try again")))
    }
}
