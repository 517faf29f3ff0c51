package dalrodex.today.fragments.map.cards

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import altevel.BaseAlteVelViewModel
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import dalrodex.today.tariffs.altevel.AlteVelPerMinuteFragment
import app.rent.CarCommand
import dalrodex.today.casco.presentation.CascoCardInfoBottomSheet
import java.time.Duration
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import dalrodex.today.ui.slider.SliderView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The booked-car card that the map adds for the driving session's active order (J29): it shows the car, its door slider sends the
 * open or close command of the order through the car-operation screen (a new order first asks for the selfie check),
 * and while the car is being transferred the slider is locked and says why; its tariff line opens the order's tariff.
 */
@RunWith(RobolectricTestRunner::class)
class CarBookedCardTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theCardShowsTheCarSlidingOpensTheOrdersCarAndOnceTheDoorsOpenedSlidingBackClosesIt() {
        var status = rent()
        val card = showBookedCar(status = { status })
        assertEquals("A 123 BC 77", card.text(R.id.v_title))
        assertEquals("Polo", card.text(R.id.loading_title))
        assertEquals(main.activity.getString(R.string.slide_to_open_minute), card.text(R.id.caption_text))

        slide(card, toEnd = true)
        val opened = startedOperation()
        assertEquals(CarCommand.OPEN, opened?.getSerializableExtra("COMMAND"))
        assertEquals("c7", opened?.getStringExtra("CAR_ID"))
        assertEquals("o1", opened?.getStringExtra("ORDER_ID"))

        // The map's next poll says the doors are open: the card's slider now closes them.
        status = rent(car = ""","door":"open"""", order = ""","door_was_open":true""")
        runBlocking { main.activity.findMapFragment()!!.driverSession.fetchNearbyCars(55.75, 37.61) }.getOrThrow()
        awaitUntil { card.text(R.id.caption_text) == main.activity.getString(R.string.slide_doors_opened) }
        slide(card, toEnd = false)

        val started = startedOperation()
        assertEquals(CarCommand.CLOSE, started?.getSerializableExtra("COMMAND"))
        assertEquals("o1", started?.getStringExtra("ORDER_ID"))
    }

    /** The server refuses the doors' command: the car-operation screen closes cancelled with the server's text. */
    @Test
    fun aRefusedOpenClosesTheOperationScreenWithTheServersText() {
        main.statuses["/api/v3/rider/orders/o1/commands"] = 400
        val card = showBookedCar(rent()) { path ->
            """{"code":400,"text":"The car is out of reach"}""".takeIf { path == "/api/v3/rider/orders/o1/commands" }
        }
        slide(card, toEnd = true)

        val operation = org.robolectric.Robolectric.buildActivity(CarOperationActivity::class.java, startedOperation()).setup().get()
        awaitUntil { operation.isFinishing }
        assertTrue("the operation screen closes", operation.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(operation).resultCode)
        assertEquals("The car is out of reach", shadowOf(operation).resultIntent?.getStringExtra("MESSAGE"))
        assertEquals(CarCommand.OPEN, shadowOf(operation).resultIntent?.getSerializableExtra("OPERATION"))
    }

    @Test
    fun whileTheCarIsTransferredTheSliderIsLockedAndSaysWhy() {
        val card = showBookedCar(rent(car = ""","in_transfer":true"""))

        assertEquals(main.activity.getString(R.string.slide_transfer_unavailable), card.text(R.id.caption_text))
        assertFalse(card.view!!.requireViewById<SliderView>(R.id.slider).isEnabled)

        slide(card, toEnd = true)
        assertNull(startedOperation(waitForIt = false))
    }

    @Test
    fun aNewOrderAsksForTheSelfieCheckInsteadOfOpening() {
        val card = showBookedCar(rent(step = "new")) { path ->
            """{"need": true, "status": "need_selfie"}""".takeIf { path == "/api/v2/selfie" }
        }

        slide(card, toEnd = true)

        awaitUntil { main.activity.supportFragmentManager.findFragmentByTag("SelfieRequestBottomSheetFragment") != null }
        assertNotNull(main.activity.supportFragmentManager.findFragmentByTag("SelfieRequestBottomSheetFragment"))
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /api/v2/selfie?lat=55.75&lon=37.61") })
        assertNull(startedOperation(waitForIt = false))
    }

    /** The card's tariff line asks for the order's tariff and opens its sheet, as the status panel's price does. */
    @Test
    fun theTariffLineOpensTheOrdersPerMinuteTariff() {
        val card = showBookedCar(rent()) { path -> """{"tariff_mode":"tariff","tariff":{"usage":{"price":850}}}""".takeIf { path == DETAILS } }
        val line = card.view!!.requireViewById<View>(R.id.distance_text)

        line.performClick()
        assertFalse("the line waits for the answer", line.isEnabled)
        val sheet = { main.activity.findMapFragment()!!.childFragmentManager.findFragmentByTag("AlteVelPerMinuteFragment") as? AlteVelPerMinuteFragment }
        awaitUntil { sheet()?.view != null }

        // the sheet shows the order's price per minute
        val price = { sheet()!!.requireView().requireViewById<TextView>(R.id.subtitleText).text.toString() }
        awaitUntil { price().isNotEmpty() }
        assertEquals("8.5 roubles", price())
        assertTrue(line.isEnabled)
    }

    /** A failed tariff request: the server's text in an error dialog, no sheet, and the line can be tapped again. */
    @Test
    fun aFailedTariffRequestShowsTheServersText() {
        main.statuses[DETAILS] = 500
        val card = showBookedCar(rent()) { path -> """{"code":500,"text":"Tariff unavailable"}""".takeIf { path == DETAILS } }
        val line = card.view!!.requireViewById<View>(R.id.distance_text)

        line.performClick()
        val alert = { ShadowDialog.getLatestDialog() as? AlertDialog }
        awaitUntil { alert()?.isShowing == true }

        assertTrue("the error dialog shows", alert()?.isShowing == true)
        assertEquals("Tariff unavailable", alert()!!.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertTrue(line.isEnabled)
        assertNull(main.activity.findMapFragment()!!.childFragmentManager.findFragmentByTag("AlteVelPerMinuteFragment"))
    }

    /**
     * The card's casco row opens the booked car's insurances, as the server lists them for the car. Turning an insurance
     * on asks for the confirmation sheet first; the confirmed change is sent and the list comes again from the server
     * (the repository's change event).
     */
    @Test
    fun theCascoRowsInsuranceTurnedOnIsConfirmedFirstThenSentAndTheListReloaded() {
        val sheet = openCascoSheet()
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /user/insurances?car_id=c7") })
        val model = ViewModelProvider(sheet)[BaseAlteVelViewModel::class.java]
        val listed = main.requests.count { it.startsWith("GET /user/insurances") }

        model.onInsuranceChanged(true, "casco-1", "c7", false)
        awaitUntil { sheet.childFragmentManager.findFragmentByTag("ChangeInsuranceStateBottomSheetFragment") != null }
        assertTrue(main.requests.none { it.startsWith("POST /insurances/casco-1/action") })

        sheet.childFragmentManager.setFragmentResult(
            "ChangeInsuranceStateBottomSheetFragment", bundleOf("insurance_id" to "casco-1", "CHECKED" to true),
        )
        awaitUntil { main.requests.count { it.startsWith("GET /user/insurances") } > listed && model.isLoading.value == false }
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /insurances/casco-1/action") && "\"on\"" in it })
        assertEquals(false, model.isLoading.value)
    }

    /** A change the server refuses shows the server's reason; one it answers without success shows the app's own text. */
    @Test
    fun aRefusedChangeShowsTheServersReasonElseTheAppsText() {
        val sheet = openCascoSheet { path -> """{"success":false}""".takeIf { path == "/insurances/casco-2/action" } }
        val model = ViewModelProvider(sheet)[BaseAlteVelViewModel::class.java]
        main.statuses["/insurances/casco-1/action"] = 400

        model.updateInsurance(true, "casco-1", "c7")
        awaitUntil { model.error.value != null }
        assertEquals("Finish the ride first", model.error.value)

        model.updateInsurance(false, "casco-2", "c7")
        awaitUntil { model.error.value == main.activity.getString(R.string.insurance_disable_failed) }
        assertEquals(main.activity.getString(R.string.insurance_disable_failed), model.error.value)
    }

    /** Shows the card of a car whose casco is on, taps its casco row and returns the insurances sheet, loaded. */
    private fun openCascoSheet(answer: (path: String) -> String? = { null }): CascoCardInfoBottomSheet {
        val card = showBookedCar(rent()) { path ->
            answer(path) ?: when (path) {
                "/cars/c7/info" -> """{"casco":{"enabled":true,"text":"Casco","icon":"https://img/casco","prohibition":null}}"""
                "/user/insurances" -> """{"items":[{"insurance_id":"casco-1","display_name":"Casco","state":"off","is_switch_enabled":true}]}"""
                // The links the confirmation sheet shows (the config's insurance section).
                "/api/v3/configs" -> """{"configs":{"insurance":{"certificate":{"url":"https://ins/c"},"landing":{"url":"https://ins/l"},"rules":{"url":"https://ins/r"}}}}"""
                "/insurances/casco-1/action" -> """{"code":180,"text":"Finish the ride first"}""".takeIf { main.statuses.isNotEmpty() }
                    ?: """{"success":true}"""
                else -> null
            }
        }
        val row = card.requireView().requireViewById<View>(R.id.loadingRowContentLayout)
        val active = main.activity.getString(R.string.casco_active_title)
        awaitUntil { card.requireView().requireViewById<TextView>(R.id.loadingRowTitle).text.toString() == active }
        // Past the row's one-second click debounce (the test's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.performClick()
        var sheet: CascoCardInfoBottomSheet? = null
        awaitUntil {
            sheet = card.childFragmentManager.findFragmentByTag("CASCO_CARD_INFO_BOTTOM_SHEET") as? CascoCardInfoBottomSheet
            sheet?.view?.findViewById<RecyclerView>(R.id.recyclerList)?.adapter?.itemCount == 1 &&
                sheet!!.requireView().requireViewById<View>(R.id.actionButton).isEnabled
        }
        return sheet.also { assertNotNull("the casco sheet shows the car's insurances", it) }!!
    }

    /** The driving session's status of an active minute-tariff order for car c7 (plate a123bc77). */
    private fun rent(step: String = "started", car: String = "", order: String = "") =
        """{"status":"usage","car":{"car_id":"c7","model":"Polo","number":"a123bc77","lat":55.75,"lon":37.61,
              "transferable":true,"transferring_is_available":true,"horn":true,"flash_lights":true$car},
            "order":{"order_id":"o1","order_step":"$step","tariff_mode":"tariff","is_activated":true$order}}"""

    /** Starts the main screen against a server whose driving session has [status]; the map's poll adds the card. */
    private fun showBookedCar(status: String, answer: (path: String) -> String? = { null }) = showBookedCar({ status }, answer)

    private fun showBookedCar(status: () -> String, answer: (path: String) -> String? = { null }): CarBookedFragment {
        // placed first: the card (and its view model, which keeps the location source) can come up while the screen starts
        main.placeUserAt(55.75, 37.61)
        main.start { path, _ -> if (path == "/api/v2/status") status() else answer(path) }
        val fragments = main.activity.supportFragmentManager
        awaitUntil { (fragments.findFragmentByTag("CarBookedFragment") as? CarBookedFragment)?.isResumed == true }
        return fragments.findFragmentByTag("CarBookedFragment") as CarBookedFragment
    }

    /** Drags the slider's thumb to the far end (or back to the start) and lets go, as a finger does. */
    private fun slide(card: CarBookedFragment, toEnd: Boolean) {
        val slider = card.view!!.requireViewById<SliderView>(R.id.slider)
        val thumb = slider.requireViewById<View>(R.id.overlayText)
        val y = thumb.top + thumb.height / 2f
        val from = thumb.left + thumb.width / 2f
        val to = if (toEnd) slider.width.toFloat() + thumb.width else -thumb.width.toFloat()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) =
            MotionEvent.obtain(down, down + at, action, x, y, 0).also { slider.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, from, 0)
        (1..10).forEach { step -> send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, step * 16L) }
        send(MotionEvent.ACTION_UP, to, 200)
    }

    private fun startedOperation(waitForIt: Boolean = true): Intent? {
        var started: Intent? = null
        val find = {
            generateSequence { shadowOf(main.activity).nextStartedActivity }
                .firstOrNull { it.component?.className == CarOperationActivity::class.java.name }
                ?.let { started = it }
            started != null
        }
        if (waitForIt) awaitUntil(done = find) else find()
        return started.also { if (waitForIt) assertNotNull("the car-operation screen starts", it) }
    }

    private companion object {
        const val DETAILS = "/api/v2/orders/current/details"
    }

    private fun CarBookedFragment.text(id: Int) = view!!.requireViewById<TextView>(id).text.toString()
}
