package dalrodex.today.feature.aldenex

import android.Manifest
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.SessionIdManager

/**
 * The trip history as the main menu opens it (the app's own graph, the server on this machine through the debug
 * settings): the trips by month, and a trip's details with its lost benefit.
 */
@RunWith(RobolectricTestRunner::class)
class TripsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun close() {
        main.pause().stop().destroy()
        awaitUntil { true }
        server.stop(0)
    }

    private fun Application.inStore(name: String, use: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            use(store)
            job.cancelAndJoin()
        }
    }

    private fun MainActivity.mapScreen(): Fragment? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment }

    /** Lays the window's compose content out first: under Robolectric nothing draws, so a lazy list is never measured. */
    private fun shown(root: android.view.View): List<String> {
        fun layOut(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(root.rootView)
        layOut(root)
        return shownTexts(root)
    }

    /** Taps the top bar's back icon in the compose content under [root]. */
    private fun tapBack(root: android.view.View) {
        fun roots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> = when (view) {
            is androidx.compose.ui.node.RootForTest -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun androidx.compose.ui.semantics.SemanticsNode.all(): List<androidx.compose.ui.semantics.SemanticsNode> =
            listOf(this) + children.flatMap { it.all() }
        roots(root).flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .last { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == "TopAppBarTestTags.ICON" }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theMenusTripsShowTheTripsByMonthAndATripsDetails() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            requests += "${exchange.requestURI.path}?${exchange.requestURI.query}"
            val answer = (ANSWERS[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.inStore("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.inStore("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        awaitUntil { activity.mapScreen() is MapFragment && "Trips" in shownTexts(activity.window.decorView) }

        tapText(activity.window.decorView, "Trips")
        awaitUntil { (activity.mapScreen() as? AldeNexFragment)?.view?.let { "450 ₽" in shown(it) } == true }
        val trips = activity.mapScreen()!!.requireView()
        // one heading a month, each month's trips under it
        assertTrue("${shown(trips)} $requests", shown(trips).containsAll(listOf("MARCH 2025", "300 ₽", "120 ₽", "FEBRUARY 2025", "450 ₽")))
        assertTrue(requests.toString(), "/api/v2/orders/history?page=1&page_size=30" in requests)

        tapText(trips, "300 ₽")
        awaitUntil { "Kia Rio" in shown(trips) }
        assertTrue("${shown(trips)}", shown(trips).containsAll(listOf("Trip details", "Kia Rio", "Tverskaya 1", "Arbat 5",
            "Ride, 30 min", "300.00 ₽", "Service fee included")))
        assertTrue(requests.toString(), requests.any { it.startsWith("/api/v2/orders/o-1/details") })
        // the lost benefit (on in the config) shows its rows once tapped open
        assertTrue("You could have saved" in shown(trips) && "Bonuses" !in shown(trips))
        tapText(trips, "You could have saved")
        awaitUntil { "Bonuses" in shown(trips) }
        assertTrue(shown(trips).containsAll(listOf("Bonuses", "+30")))

        // the top bar's back leads to the trips, then to the map
        tapBack(trips)
        awaitUntil { "450 ₽" in shown(trips) }
        assertTrue(shown(trips).toString(), "Kia Rio" !in shown(trips))
        tapBack(trips)
        awaitUntil { activity.mapScreen() is MapFragment }
        assertTrue(activity.mapScreen() is MapFragment)
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{"syrovel_lost_benefit":true}}}""",
            "/api/v3/configs" to """{"configs":{"features":{"syrovel_lost_benefit":true}}}""",
            "/api/v2/orders/history" to """{"orders":[
                {"date":"2025-03-01T00:00:00+03:00","orders":[{"order_id":"o-1","started_at":"2025-03-10T09:15:00+03:00","amount":"300 ₽"},
                  {"order_id":"o-2","started_at":"2025-03-02T18:00:00+03:00","amount":"120 ₽"}]},
                {"date":"2025-02-01T00:00:00+03:00","orders":[{"order_id":"o-3","started_at":"2025-02-20T08:00:00+03:00","amount":"450 ₽"}]}]}""",
            "/api/v2/orders/o-1/details" to """{"car":{"number":"A123BC77","model":"Kia Rio","image":null},
                "location_start":{"timestamp":"2025-03-10T09:15:00+03:00","address":"Tverskaya 1"},
                "location_finish":{"timestamp":"2025-03-10T09:45:00+03:00","address":"Arbat 5"},
                "details":{"rows":[{"left":{"text":"Ride, 30 min","icon_url":null,"color":"#212121","font_style":"Body"},
                  "right":{"text":"300.00 ₽","icon_url":null,"color":"#212121","font_style":"Body"}}],
                  "bottom_text":{"text":"Service fee included","icon_url":null,"color":"#757575","font_style":"Caption 1"},
                  "lost_benefit":{"title":"You could have saved","state":"collapsed","badge":null,"info_icon":null,
                    "expanded":{"items":[[{"title":"Bonuses","value":"+30","icon":null}]]},"action_button":null,"info_details":null}}}""",
        )
    }
}
