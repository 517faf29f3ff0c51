package dalrodex.today.feature.cyvirio

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import app.order.repository.DriverSession
import com.sun.net.httpserver.HttpServer
import dagger.hilt.internal.GeneratedComponentManager
import dalrodex.today.MainActivity
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The CyviRio rides-blocked sheet as the main screen shows it (the app's own graph, the server on this machine
 * through the debug settings): a linked account with no rides left, for a user whom the config blocks.
 */
@RunWith(RobolectricTestRunner::class)
class CyviRioRidesBlockedTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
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

    private fun MainActivity.mapFragments() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }

    @Test
    fun noRidesLeftShowsTheSheetWhoseButtonOpensTheCyviRioLoginPage() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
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
        awaitUntil { activity.mapFragments().any { it is MapFragment } }

        // The ride status, as the map's status polling (not in the build) asks for it, through the app's own session.
        val graph = (app as GeneratedComponentManager<*>).generatedComponent()
        val session = graph.javaClass.getDeclaredMethod("driverSession").apply { isAccessible = true }.invoke(graph) as DriverSession
        runBlocking { session.fetchNearbyCars(null, null) }

        awaitUntil {
            activity.mapFragments().filterIsInstance<CyviRioRidesBlockedBottomSheetDialog>().firstOrNull()
                ?.dialog?.window?.decorView?.let { "No rides left" in shownTexts(it) } == true
        }
        val sheet = activity.mapFragments().filterIsInstance<CyviRioRidesBlockedBottomSheetDialog>().single()
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(shownTexts(root).toString(), "Sign in with CyviRio" in shownTexts(root))

        tapText(root, "Sign in with CyviRio")
        awaitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // the login page that the server names opens, and the sheet is gone
        assertEquals("https://login.cyvirio.example/auth", shadowOf(activity).nextStartedActivity?.dataString)
        assertTrue(!sheet.isAdded)
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{"cyvirio":{"is_block_enabled":true}}}}""",
            "/api/v3/configs" to """{"configs":{"features":{"cyvirio":{"is_block_enabled":true}}}}""",
            "/api/v2/status" to """{"mosRU":{"remaining_rides":0,"show_header":true,"rides_unavailable":true,"account_linked":true}}""",
            "/api/v3/cyvirio/login_url" to """{"url":"https://login.cyvirio.example/auth"}""",
        )
    }
}
