package dalrodex.today.inspection.presentation.fragment.selfie

import android.os.Looper
import android.view.View
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.selfie.SelfieWarningFragment
import dalrodex.today.feature.selfie.SolleToFragment
import dalrodex.today.feature.selfie.TakeSelfieFragment
import dalrodex.today.fragments.map.cards.CarBookedFragment
import dalrodex.today.laidOutTexts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The selfie request sheet of a new order's booked car: its button leads, through the map, to the selfie drop's
 * screen for the order's selfie status, or, while the selfie drop is off, opens the car's doors.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieRequestSheetTest {
    @get:Rule val main = MainScreenRule()

    /**
     * Slides the card of a new order open (the server's selfie [status] is needed) and presses the sheet's button; the
     * server answers the selfie check's status with [check] (resolved unless given).
     */
    private fun pressTheSheetsButton(status: String, selfieDrop: Boolean = true, check: () -> String = { RESOLVED }) {
        main.placeUserAt(55.75, 37.61)
        main.start { path, _ ->
            when (path) {
                "/api/v2/status" -> RENT
                "/api/v2/selfie" -> """{"need":true,"status":"$status"}"""
                "/api/v2/selfie/status" -> check()
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{"selfie_drop":$selfieDrop}}}"""
                else -> null
            }
        }
        val fragments = main.activity.supportFragmentManager
        awaitUntil { (fragments.findFragmentByTag("CarBookedFragment") as? CarBookedFragment)?.isResumed == true }
        (fragments.findFragmentByTag("CarBookedFragment") as CarBookedFragment).onOpenDoorsRequested()
        val sheet = { fragments.findFragmentByTag("SelfieRequestBottomSheetFragment")?.view }
        awaitUntil { sheet() != null }
        // Past the button's one-second click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet()!!.requireViewById<View>(R.id.actionButton).performClick()
    }

    @Test
    fun aDropSelfieOpensTheCamera() {
        pressTheSheetsButton("need_drop_selfie")
        awaitUntil { main.shown<TakeSelfieFragment>() != null }
        assertNotNull(main.shown<TakeSelfieFragment>())
    }

    @Test
    fun aSelfieOnAnotherDeviceOpensTheWarning() {
        pressTheSheetsButton("other_device")
        awaitUntil { main.shown<SelfieWarningFragment>() != null }
        assertNotNull(main.shown<SelfieWarningFragment>())
    }

    /** The selfie check asks the server for the order's check (answered at once: its spinner would run the looper forever). */
    @Test
    fun aStartedCheckRunsTheSelfieCheck() {
        pressTheSheetsButton("check_started")
        val asked = { main.requests.any { it.startsWith("GET /api/v2/selfie/status?order_id=o1") } }
        awaitUntil(done = asked)
        assertTrue(main.requests.toString(), asked())
        awaitUntil { main.activity.supportFragmentManager.fragments.none { it is SolleToFragment } }
    }

    /** A check that the server blocks (417) is asked no more: its block stays though the server now says "in progress". */
    @Test
    fun aBlockedCheckKeepsTheBlockScreen() {
        var checks = 0
        pressTheSheetsButton("check_started") {
            val blocked = checks++ == 0
            main.statuses["/api/v2/selfie/status"] = if (blocked) 417 else 200
            if (blocked) """{"code":417,"text":"Blocked"}""" else RESOLVED.replace("resolved", "in_progress")
        }
        val block = main.activity.getString(R.string.selfie_check_block_title)
        val texts = { main.activity.supportFragmentManager.fragments.filterIsInstance<SolleToFragment>().firstOrNull()?.view?.let(::laidOutTexts).orEmpty() }
        awaitUntil { block in texts() }
        // Past the poll's interval (3 s), then a second for a further request to reach the server; the looper stays
        // still after it (the check's spinner, were it back, would run it forever).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(1000)
        assertEquals(main.requests.toString(), 1, main.requests.count { it.startsWith("GET /api/v2/selfie/status") })
        assertTrue(texts().toString(), block in texts())
    }

    @Test
    fun withoutTheSelfieDropTheDoorsOpen() {
        pressTheSheetsButton("need_drop_selfie", selfieDrop = false)
        var started: android.content.Intent? = null
        awaitUntil {
            started = generateSequence { shadowOf(main.activity).nextStartedActivity }
                .firstOrNull { it.component?.className == CarOperationActivity::class.java.name }
            started != null
        }
        Robolectric.buildActivity(CarOperationActivity::class.java, started).setup()
        val opened = { main.requests.any { it.startsWith("POST /api/v3/rider/orders/o1/commands") && "\"open\"" in it } }
        awaitUntil(done = opened)
        assertTrue(main.requests.toString(), opened())
    }

    private companion object {
        /** The driving session's new minute-tariff order o1 of car c7. */
        const val RENT = """{"status":"usage","car":{"car_id":"c7","model":"Polo","number":"a123bc77","lat":55.75,"lon":37.61},
            "order":{"order_id":"o1","order_step":"new","tariff_mode":"tariff","is_activated":true}}"""

        /** The server's answer that the order's selfie check passed. */
        const val RESOLVED = """{"status":"resolved","order_id":"o1","photo_path":"https://127.0.0.1:1/selfie.jpg"}"""
    }
}
