package dalrodex.today.fragments.map

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.rent.CarCommand
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.feature.syderex.SydeRexInfoFragment
import dalrodex.today.awaitUntil
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import dalrodex.today.tariffs.altevel.AlteVelPerMinuteFragment

/**
 * The rent's status panel (J29) over the main screen's map, as the map's poll of the driving session shows it for an
 * active order, updates it and takes it away when the order ends.
 */
@RunWith(RobolectricTestRunner::class)
class StatusFragmentTest {
    @get:Rule val main = MainScreenRule()

    @Volatile private var status = ""
    @Volatile private var details = """{"tariff_mode":"tariff","tariff":{"usage":{"price":850}}}"""
    @Volatile private var config: String? = null

    private fun panel() = main.activity.supportFragmentManager.findFragmentByTag("StatusFragment") as? StatusFragment

    private fun text(id: Int) = panel()?.view?.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** Starts the main screen against a server whose status is [status] and waits for the map's first poll. */
    private fun start() {
        main.start { path, _ ->
            when (path) {
                "/api/v2/status" -> status
                "/api/v2/orders/current/details" -> details
                "/api/v3/configs/initial", "/api/v3/configs" -> config
                else -> null
            }
        }
        awaitUntil { main.requests.any { it.startsWith("GET /api/v2/status") } }
    }

    /** The poll that the map repeats every 20 seconds, asked now. */
    private fun pollAgain() {
        runBlocking { main.activity.findMapFragment()!!.driverSession.fetchNearbyCars(55.75, 37.61) }.getOrThrow()
    }

    private fun rent(status: String, transfer: String = "", timeLeft: Int = 0) =
        """{"status":"$status","car":{"car_id":"car-7","model":"Polo"$transfer},
            "order":{"order_id":"order-1","order_step":"started","is_activated":true,
              "tariff":{"usage":{"price":850},"parking":{"price":300},"transfer":{"price":500}}},
            "check":{"total_cost_with_discount":125000,"currency_divider":100,"discount_percent":10,"max_discount_amount":20000,"booking_time_left":$timeLeft}}"""

    @Test
    fun theActiveOrdersPanelShowsItsPriceFollowsItsStatusAndGoesWhenTheOrderEnds() {
        status = rent("usage")
        start()
        awaitUntil { text(R.id.label_one) != null }

        assertEquals("Now 8.5 ₽/min", text(R.id.label_one))
        assertEquals("1250", text(R.id.label_two))
        assertEquals("roubles", text(R.id.label_three))
        assertEquals("Discount 10% up to 200 ₽", text(R.id.value_text))
        assertEquals("Finish rent", text(R.id.summary_title))

        // The next poll says the car is parked: the panel shows the parking price.
        status = rent("parking")
        pollAgain()
        awaitUntil { text(R.id.label_one) == "Now 3 ₽/min" }
        assertEquals("Now 3 ₽/min", text(R.id.label_one))

        // The order ended: the panel goes.
        status = """{"status":"normal"}"""
        pollAgain()
        awaitUntil { panel() == null }
        assertNull(panel())
    }

    /** A booking's time left counts down on the panel in the colour of its stage: from 10 minutes, from 5, below 5. */
    @Test
    fun aBookingsTimeLeftCountsDownInTheColourOfItsStage() {
        status = rent("booking", timeLeft = 420)
        start()
        awaitUntil { text(R.id.label_two) != null }
        val timer = panel()!!.requireView().findViewById<TextView>(R.id.label_two)!!
        fun colour(id: Int) = ContextCompat.getColor(main.activity, id)

        assertTrue(timer.text.toString(), timer.text.startsWith("6:") || timer.text == "7:00")
        assertEquals(colour(R.color.countdownMedium), timer.currentTextColor)
        // While the free booking lasts, the panel shows the price the rent will start at.
        assertEquals("Now 8.5 ₽/min", text(R.id.label_one))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130))
        assertTrue(timer.text.toString(), timer.text.startsWith("4:"))
        assertEquals(colour(R.color.countdownLow), timer.currentTextColor)
    }

    /** The price opens the order's tariff: the per-minute sheet of the order's details, with its prices and insurances. */
    @Test
    fun thePriceOpensTheOrdersPerMinuteTariff() {
        status = rent("usage")
        details = """{"tariff_mode":"tariff","transfer_mode_exists":true,"tariff_bottom_text":"Fuel included",
            "tariff":{"usage":{"price":850},"parking":{"price":300},"transfer":{"price":500}},
            "insurances":[{"title":"CASCO","text":"On","text_color":"#FF00AA00","state":"on"}]}"""
        start()
        awaitUntil { text(R.id.label_one) != null }
        // Past the price's one-second click debounce (the test's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        panel()!!.requireView().findViewById<View>(R.id.label_one)!!.performClick()
        val manager = main.activity.findMapFragment()!!.childFragmentManager
        awaitUntil { (manager.findFragmentByTag("AlteVelPerMinuteFragment") as? AlteVelPerMinuteFragment)?.view != null }
        val sheet = manager.findFragmentByTag("AlteVelPerMinuteFragment")!!.requireView()
        fun sheetText(id: Int) = sheet.requireViewById<TextView>(id).text.toString()
        awaitUntil { sheetText(R.id.subtitleText).isNotEmpty() }

        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /api/v2/orders/current/details") })
        assertEquals("8.5 roubles", sheetText(R.id.subtitleText))
        assertEquals("3 roubles", sheetText(R.id.countText))
        assertEquals("5 roubles", sheetText(R.id.noteText))
        assertEquals("Fuel included", sheetText(R.id.actionText))
        // The order's insurances are listed as they stand, without switches to turn.
        val insurances = sheet.requireViewById<RecyclerView>(R.id.listView)
        assertEquals(1, insurances.adapter!!.itemCount)
        // its row names it (the list is laid out on its own: Robolectric's small window leaves it no height)
        insurances.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        insurances.layout(0, 0, insurances.measuredWidth, insurances.measuredHeight)
        assertEquals("CASCO", insurances.getChildAt(0).requireViewById<TextView>(R.id.title).text.toString())
    }

    /** The order's paid start: its row on the per-minute sheet opens the paid start's info on the map's graph. */
    @Test
    fun thePaidStartRowOpensItsInfo() {
        status = rent("usage")
        config = """{"configs":{"features":{"paid_start":true}}}"""
        details = """{"tariff_mode":"tariff","tariff":{"usage":{"price":850},
            "paid_start":{"price":5000,"info":{"title":"Paid start","text":"The first minutes cost more"}}}}"""
        start()
        awaitUntil { text(R.id.label_one) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        panel()!!.requireView().findViewById<View>(R.id.label_one)!!.performClick()
        val map = main.activity.findMapFragment()!!
        val row = { map.childFragmentManager.findFragmentByTag("AlteVelPerMinuteFragment")?.view?.findViewById<View>(R.id.infoLayout) }
        awaitUntil { row()?.visibility == View.VISIBLE }

        row()!!.performClick()
        val nav = map.findNavController()
        awaitUntil { nav.currentDestination?.route.orEmpty().contains("SydeRexInfoRoute") }
        assertTrue(nav.currentDestination?.route.toString(), nav.currentDestination?.route.orEmpty().contains("SydeRexInfoRoute"))
        // the info sheet shows the order's paid start title and text
        awaitUntil { "The first minutes cost more" in main.texts<SydeRexInfoFragment>() }
        assertTrue(main.texts<SydeRexInfoFragment>().toString(),
            main.texts<SydeRexInfoFragment>().containsAll(listOf("Paid start", "The first minutes cost more")))
    }

    /** A car that must be transferred: the panel's button asks for the transfer, and opens the sheet with that command. */
    @Test
    fun aCarOutsideTheZoneIsTransferredInsteadOfFinished() {
        status = rent("usage", transfer = ""","transferable":true""")
        start()
        awaitUntil { text(R.id.summary_title) == "Transfer the car" }
        assertEquals("The car is outside the zone: transfer it", text(R.id.label_six))
        assertEquals("Transfer the car", text(R.id.summary_title))

        // The button drops a click within a second of the clock's start (the test's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        panel()!!.requireView().findViewById<View>(R.id.summary_title)!!.performClick()
        val manager = main.activity.supportFragmentManager
        awaitUntil { manager.findFragmentByTag("FinishOrderBottomSheet") != null }
        val sheet = manager.findFragmentByTag("FinishOrderBottomSheet") as FinishOrderBottomSheet
        assertEquals(CarCommand.TRANSFER, sheet.requireArguments().getSerializable("COMMAND"))
    }
}
