package dalrodex.today.refuel.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.debt.DebtActivity
import dalrodex.today.refuel.presentation.info.ErrorFragment
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "fuelmap" link (J32), as the main screen's link handler opens it: the refuel screen on the app's own graph, for
 * the rider's car whose refuel goes through the partner (the server on this machine says so), shows the partner's page.
 */
@RunWith(RobolectricTestRunner::class)
class RefuelRouteTest {
    @get:Rule val fuelmap = FuelmapRule()

    /** Waits for [refuel]'s error screen: it shows the server's [title] and [text]. */
    private fun assertShowsTheError(refuel: RefuelActivity, title: String, text: String) {
        fun error() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ErrorFragment
        awaitUntil { error()?.view != null }
        assertTrue(refuel.supportFragmentManager.fragments.toString(), error()?.view != null)
        val shown = error()!!.requireView()
        assertEquals(title, shown.requireViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals(text, shown.requireViewById<TextView>(R.id.label).text.toString())
    }

    @Test
    fun theFuelmapLinkOpensThePartnersPageForTheRidersCar() {
        val refuel = fuelmap.open { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"status":"proil","webview_url":"$PAGE"}"""
                else -> null
            }
        }
        fun page() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProilWebViewFragment
        awaitUntil { page()?.view != null }
        assertEquals(refuel.supportFragmentManager.fragments.toString(), PAGE, page()?.let { shadowOf(it.binding.webView).lastLoadedUrl })
        assertEquals(View.GONE, refuel.requireViewById<View>(R.id.progressBar).visibility)
    }

    /** A refuel that the server refuses for the car shows the error screen with the server's reason. */
    @Test
    fun aRefusedRefuelShowsTheServersReason() {
        fuelmap.main.statuses["/api/v3/refuel"] = 400
        val refuel = fuelmap.open { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"code":400,"title":"No refuel now","text":"The partner does not serve this car"}"""
                else -> null
            }
        }
        assertShowsTheError(refuel, "No refuel now", "The partner does not serve this car")
    }

    /** The session's status, which the page polls while it shows, refused: the error screen shows the server's reason. */
    @Test
    fun aStatusTheServerRefusesOnThePageShowsTheServersReason() {
        val statuses = fuelmap.main.statuses
        val refuel = fuelmap.open { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v2/status" -> if (statuses["/api/v2/status"] == 400) """{"code":400,"title":"Order lost","text":"The order is no longer active"}"""
                    else """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                // the page's own polling of the status is refused
                "/api/v3/refuel" -> """{"status":"proil","webview_url":"$PAGE"}""".also { statuses["/api/v2/status"] = 400 }
                else -> null
            }
        }
        assertShowsTheError(refuel, "Order lost", "The order is no longer active")
    }

    /** A refuel the server forbids, with its screen's button: a tap on the button opens the button's link. */
    @Test
    fun theForbiddenRefuelsButtonOpensItsLink() {
        val refuel = fuelmap.open { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"status":"prohibited","screen_meta":{"img_url":"","name":"Refuel closed","description":"Pay the debt first",""" +
                    """"button_text":"Pay","button_background":"primary","button_action_url":"carshare://debt"}}"""
                else -> null
            }
        }
        fun error() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ErrorFragment
        awaitUntil { error()?.view != null }
        // The button takes taps a second after the clock's start at the earliest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        error()!!.requireView().requireViewById<View>(R.id.action_button).performClick()
        awaitUntil { refuel.isFinishing || shadowOf(refuel).peekNextStartedActivity() != null }
        assertFalse(refuel.isFinishing)
        assertEquals(DebtActivity::class.java.name, shadowOf(refuel).nextStartedActivity?.component?.className)
    }

    private companion object {
        const val PAGE = "https://proil.example/refuel"
    }
}
