package dalrodex.today.weldarel

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.address.state.AddressState
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.feature.locationaddress.LocationAddressFragment
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.taggedNodes
import dalrodex.today.sheets.typeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.snackbar.SnackbarMessage
import weldarel.WeldaRelContentViewModel

/**
 * J40: the booked car's card's force-finish button posts FORCE_FINISH_ORDER_FRAGMENT_OPEN and MainActivity's
 * MainResultRouter opens the force-finish screen for the session's order (a server on this machine through the debug
 * settings). The pin's place is looked up (geo/reverse) and sent as the order's finish location; the server's allowing
 * answer hands on to the finish sheet, its refusal shows the server's text.
 */
@RunWith(RobolectricTestRunner::class)
class WeldaRelRouteTest {
    @get:Rule val main = MainScreenRule()

    private val finishLocation = "/api/v2/orders/order-1/finish-location"

    private fun start(finishLocationAnswer: String, reverseAnswer: String = """{"address":"Tverskaya 7","name":"Central Telegraph",
            "city":"Moscow","region":"Moscow","country":"Russia"}""") {
        main.start { path, _ ->
            when (path) {
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo"},
                    "order":{"order_id":"order-1","is_finish_location_available":true}}"""
                "/geo/search" -> """{"location":[{"country":"Russia","city":"Moscow","address":"Tverskaya 7",
                    "region":"Moscow","name":"Central Telegraph","lat":55.7575,"lon":37.6115}]}"""
                "/geo/reverse" -> reverseAnswer
                finishLocation -> finishLocationAnswer
                // the config lets the booked car's card show its force-finish button
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{"finish_location_required":true}}}"""
                else -> null
            }
        }
        main.placeUserAt(55.75, 37.61)
        tapForceFinish()
        awaitUntil { "Where is the car?" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Where is the car?", "The car's address")))
    }

    /** Taps the force-finish button of the booked car's card, which the map's status poll adds. */
    private fun tapForceFinish() {
        val button = { main.activity.supportFragmentManager.findFragmentByTag("CarBookedFragment")?.view?.findViewById<View>(R.id.duration_text) }
        awaitUntil { button()?.isShown == true }
        button()!!.performClick()
    }

    private fun screen() = main.activity.supportFragmentManager.fragments.filterIsInstance<WeldaRelFragment>().firstOrNull()

    private fun texts(): List<String> = screen()?.view?.let { laidOutTexts(it) }.orEmpty()

    private fun finish() {
        awaitUntil { "Tverskaya 7" in texts() }
        tap(taggedNodes(screen()!!.requireView(), "WeldaRelTestTags.CONTENT_BUTTON").single())
    }

    @Test
    fun theCardsResultOpensTheScreenAndTheChosenAddressIsSentAsTheFinishLocation() {
        start("""{"is_finish_order_available":true}""")
        // the address field opens the address sheet; the address found there moves the map's pin
        tap(taggedNodes(screen()!!.requireView(), "WeldaRelTestTags.EDIT_TEXT_FIELD").single())
        awaitUntil { "Where is the car? Enter its address or pick it on the map" in main.texts<LocationAddressFragment>() }
        typeText(main.root<LocationAddressFragment>()!!, "Tverskaya")
        awaitUntil { "Central Telegraph" in main.texts<LocationAddressFragment>() }
        tapText(main.root<LocationAddressFragment>()!!, "Central Telegraph")
        finish()
        awaitUntil { main.activity.supportFragmentManager.findFragmentByTag("FinishOrderBottomSheet") != null }

        val sent = main.requests.single { it.startsWith("POST $finishLocation") }
        assertTrue(sent, sent.endsWith("""{"isManual":false,"point":{"type":"Feature","geometry":{"type":"Point",""" +
            """"coordinates":[37.6115,55.7575]},"properties":{"address":"Tverskaya 7","city":"Moscow",""" +
            """"country":"Russia","region":"Moscow","name":"Central Telegraph"}}}"""))
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /geo/reverse?lat=55.7575&lon=37.6115&source=order_finish_location") })
        // the server allows the finish: the screen closes and the finish sheet asks the forced finish of the order
        assertTrue(main.activity.supportFragmentManager.findFragmentByTag("FinishOrderBottomSheet") is FinishOrderBottomSheet)
        awaitUntil { main.requests.any { it.startsWith("POST /api/v2/orders/order-1/finish?") } }
        val finish = main.requests.single { it.startsWith("POST /api/v2/orders/order-1/finish?") }
        assertTrue(finish, "with_confirm=0" in finish && finish.endsWith("""{"is_forced_finish":true}"""))
        awaitUntil { screen() == null }
        assertEquals(null, screen())
    }

    @Test
    fun aRefusedFinishLocationShowsTheServersText() {
        main.statuses[finishLocation] = 409
        start("""{"code":409,"title":"Not here","text":"The car stands outside the zone"}""")
        // the address sheet's result, as it hands the chosen place on
        main.activity.supportFragmentManager.setFragmentResult("FORCE_FINISH_ORDER_COORDINATE_KEY",
            bundleOf("FORCE_FINISH_ORDER_LATITUDE_KEY" to 55.7575, "FORCE_FINISH_ORDER_LONGITUDE_KEY" to 37.6115))
        finish()
        val host = main.activity.snackbarController.hostState
        awaitUntil { host.currentSnackbarData != null }

        val shown = host.currentSnackbarData!!.visuals as SnackbarMessage
        assertEquals("The car stands outside the zone", shown.message)
        assertEquals("Not here", shown.title)
        assertNotNull(screen())
        assertEquals(null, main.activity.supportFragmentManager.findFragmentByTag("FinishOrderBottomSheet"))

        // opened again, the screen has a pin of its own: the closed screen's place is not looked up for it
        main.activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { screen() == null }
        tapForceFinish()
        awaitUntil { "Where is the car?" in texts() }
        val content = ViewModelProvider(screen()!!)[WeldaRelContentViewModel::class.java]
        awaitUntil { content.state.value !is AddressState.Loading }
        val state = content.state.value
        assertTrue(state.toString(), (state as? AddressState.Content)?.coordinates?.latitude != 55.7575)
    }

    /** A place the server fails to look up (500) shows the server's text and sends no finish location. */
    @Test
    fun aFailedAddressLookUpShowsTheServersText() {
        main.statuses["/geo/reverse"] = 500
        start("""{"is_finish_order_available":true}""", """{"code":500,"title":"No address","text":"The address service is down"}""")
        // the address sheet's result, as it hands the chosen place on
        main.activity.supportFragmentManager.setFragmentResult("FORCE_FINISH_ORDER_COORDINATE_KEY",
            bundleOf("FORCE_FINISH_ORDER_LATITUDE_KEY" to 55.7575, "FORCE_FINISH_ORDER_LONGITUDE_KEY" to 37.6115))
        val host = main.activity.snackbarController.hostState
        awaitUntil { host.currentSnackbarData != null }

        val shown = host.currentSnackbarData?.visuals as? SnackbarMessage
        assertEquals("The address service is down", shown?.message)
        assertEquals("No address", shown?.title)
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /geo/reverse?lat=55.7575&lon=37.6115") })
        assertNotNull(screen())
        assertTrue(main.requests.toString(), main.requests.none { it.startsWith("POST $finishLocation") })
    }
}
