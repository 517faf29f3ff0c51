package dalrodex.today.feature.insurance

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.fragment.NavHostFragment
import app.analytics.booking.CarCardEntryPoint
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.insurance.v2.InsuranceBottomSheet
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapToggle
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
import session.SessionIdManager

/**
 * The car preview's casco row as it calls MainActivity (`navigateToCascoSettings`): the map graph's
 * `InsuranceDialogRoute` shows `InsuranceBottomSheet` with the car's insurances from the server (the server on
 * this machine through the debug settings), and its switch turns CASCO on.
 */
@RunWith(RobolectricTestRunner::class)
class CascoDialogRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var cascoState = "off"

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

    private fun insurances() = """{"title":"Insurance for the ride","subtext":[],"hint":{"items":[],"subtext":[]},
        "items":[{"insurance_id":"casco-1","display_name":"CASCO","description":[{"style":"regular","text":"Full cover","url":null}],
        "state":"$cascoState","is_switch_enabled":true,"is_free":false,"name":"kasko","icon_url":""}]}"""

    private fun shown(view: android.view.View): List<String> {
        fun layOut(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(view.rootView)
        return shownTexts(view)
    }

    private fun MainActivity.sheet(): InsuranceBottomSheet? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<InsuranceBottomSheet>().firstOrNull { it.isResumed } }

    @Test
    fun theCascoRowOpensTheSheetWithTheCarsInsurancesAndItsSwitchTurnsCascoOn() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path?${exchange.requestURI.query} $body".trim()
            val answer = when (path) {
                "/api/v2/user/insurances" -> insurances()
                "/insurances/casco-1/action" -> """{"success":true}""".also { if ("\"on\"" in body) cascoState = "on" }
                else -> "{}"
            }.toByteArray()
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

        // as the car preview's casco row calls MainActivity (no prohibition)
        main.navigateToCascoSettings("car-1", null, CarCardEntryPoint.CAR_PREVIEW, "minute")
        fun sheetTexts() = main.sheet()?.dialog?.window?.decorView?.let { shown(it) }.orEmpty()
        awaitUntil { sheetTexts().containsAll(listOf("CASCO", "Full cover")) }
        assertTrue(sheetTexts().toString(), sheetTexts().containsAll(listOf("CASCO", "Full cover", "Back")))
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/v2/user/insurances?car_id=car-1&source=CAR") })

        // the switch turns CASCO on; the sheet asks the server again for what it stored
        val asked = requests.count { it.startsWith("GET /api/v2/user/insurances") }
        tapToggle(main.sheet()!!.requireDialog().window!!.decorView)
        awaitUntil { cascoState == "on" && requests.count { it.startsWith("GET /api/v2/user/insurances") } > asked }
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /insurances/casco-1/action") && "\"on\"" in it })
        assertTrue(requests.toString(), requests.count { it.startsWith("GET /api/v2/user/insurances") } > asked)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
