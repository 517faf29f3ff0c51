package dalrodex.today.feature.cyvirio

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import app.order.repository.DriverSession
import dalrodex.today.MainActivity
import dalrodex.today.MainMenuRoute
import dalrodex.today.MapRoute
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.heldByTheApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The CyviRio rides-blocked sheet as the main screen shows it (the app's own graph, the server on this machine
 * through the debug settings): a linked account with no rides left, for a user whom the config blocks.
 */
@RunWith(RobolectricTestRunner::class)
class CyviRioRidesBlockedTest {
    @get:Rule val main = MainScreenRule()

    private fun MainActivity.mapFragments() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }

    /** Starts the main screen with the config's [cyviRio] features and asks the ride status: no rides left. */
    private fun startWithNoRidesLeft(cyviRio: String = """{"is_block_enabled":true}"""): MainActivity {
        val config = """{"configs":{"features":{"cyvirio":$cyviRio}}}"""
        val activity = main.start { path, _ -> if (path == "/api/v3/configs" || path == "/api/v3/configs/initial") config else ANSWERS[path] }
        awaitUntil { activity.mapFragments().any { it is MapFragment } }

        // The ride status, as the map's status polling (not in the build) asks for it, through the app's own session.
        val session = heldByTheApp<DriverSession>("driverSession")
        runBlocking { session.fetchNearbyCars(null, null) }
        return activity
    }

    @Test
    fun noRidesLeftShowsTheSheetWhoseButtonOpensTheCyviRioLoginPage() {
        val activity = startWithNoRidesLeft()
        awaitUntil { main.root<CyviRioRidesBlockedBottomSheetDialog>()?.let { "No rides left" in shownTexts(it) } == true }
        val sheet = activity.mapFragments().filterIsInstance<CyviRioRidesBlockedBottomSheetDialog>().single()
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(shownTexts(root).toString(), "Sign in with CyviRio" in shownTexts(root))

        tapText(root, "Sign in with CyviRio")
        awaitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // the login page that the server names opens, and the sheet is gone
        assertEquals("https://login.cyvirio.example/auth", shadowOf(activity).nextStartedActivity?.dataString)
        assertTrue(!sheet.isAdded)

        // the flag stays on, but the sheet shows once: not again when the menu comes back after a car's preview (which
        // closes, as the server sends no car)
        val sheetGraph = MainActivity::class.java.getDeclaredMethod("getSecondaryNavController").apply { isAccessible = true }
        activity.findMapFragment()!!.onCarMarkerClick("car-1")
        awaitUntil {
            "GET /api/v3/cars/car-1" in main.requests &&
                (sheetGraph.invoke(activity) as NavController).currentDestination!!.hasRoute(MainMenuRoute::class)
        }
        assertTrue(activity.primaryNavController!!.currentDestination!!.hasRoute(MapRoute::class))
    }

    @Test
    fun withoutTheConfigsBlockTheMenuTellsNoRidesAreLeftAndNoSheetOpens() {
        val activity = startWithNoRidesLeft("""{"is_link_button_enabled":true}""")
        awaitUntil { "No rides left with CyviRio" in shownTexts(activity.window.decorView) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertTrue(shownTexts(activity.window.decorView).toString(), "No rides left with CyviRio" in shownTexts(activity.window.decorView))
        assertEquals(null, main.shown<CyviRioRidesBlockedBottomSheetDialog>())
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v2/status" to """{"mosRU":{"remaining_rides":0,"show_header":true,"rides_unavailable":true,"account_linked":true}}""",
            "/api/v3/cyvirio/login_url" to """{"url":"https://login.cyvirio.example/auth"}""",
        )
    }
}
