package app.locationaddress

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.locationaddress.LocationAddressFragment
import dalrodex.today.sheets.shownTexts
import java.net.InetSocketAddress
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
import session.SessionIdManager

/**
 * J34: MainActivity's MainResultRouter opens, from the order's "set the car's address" result, the address sheet on
 * the map graph, which searches the order's address at once (the server on this machine through the debug settings).
 * Under Robolectric the device knows no location, so the search ends in the sheet's retry message.
 */
@RunWith(RobolectricTestRunner::class)
class LocationAddressRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    private fun Application.writePreferences(name: String, write: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            write(store)
            job.cancelAndJoin()
        }
    }

    /** The texts under [view] once laid out (under Robolectric nothing draws, so a screen is measured only on its first layout). */
    private fun shown(view: android.view.View): List<String> {
        fun layOut(v: android.view.View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
        }
        layOut(view.rootView)
        return shownTexts(view)
    }

    @Test
    fun theRoutersResultOpensTheAddressSheetWithTheOrdersAddress() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult(
            "LOCATION_ADDRESS_FRAGMENT_OPEN",
            bundleOf("LOCATION_ADDRESS_KEY" to "Lenina 1", "LOCATION_ORDER_ID_KEY" to "order-1"),
        )
        val root = {
            main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<LocationAddressFragment>().firstOrNull() }?.view
        }
        awaitUntil { root()?.let { "Try again" in shown(it) } == true }
        val texts = root()?.let { shown(it) }.orEmpty()
        assertTrue(texts.toString(), texts.containsAll(listOf("Where is the car? Enter its address or pick it on the map", "Could not search the address", "Try again")))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

}
