package dalrodex.today.refuel.presentation

import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "fuelmap" link, as the main screen's link handler opens it: the refuel screen on the app's own graph, for the
 * rider's car whose refuel goes through the partner (a server on this machine says so), shows the partner's page.
 */
@RunWith(RobolectricTestRunner::class)
class RefuelRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theFuelmapLinkOpensThePartnersPageForTheRidersCar() {
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"status":"proil","webview_url":"$PAGE"}"""
                else -> null
            }
        }
        // the main screen has read the rider's order
        awaitUntil { main.shown<MapFragment>() != null && main.requests.any { it.startsWith("GET /api/v2/status") } }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://fuelmap")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RefuelActivity::class.java.name, next?.component?.className)
        val screen = Robolectric.buildActivity(RefuelActivity::class.java, next).setup()
        fun page() = screen.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProilWebViewFragment
        awaitUntil { page()?.view != null }
        assertEquals(PAGE, shadowOf(page()!!.binding.webView).lastLoadedUrl)
        // the page stops the session's status polling as it closes
        screen.pause().stop().destroy()
    }

    private companion object {
        const val PAGE = "https://proil.example/refuel"
    }
}
