package dalrodex.today.feature.selfie

import android.Manifest
import androidx.compose.ui.node.RootForTest
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.fragment.NavHostFragment
import app.car.booking.UserSelfie
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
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

/** J31: MainResultRouter's selfie result with OTHER_DEVICE opens the selfie warning on the map graph. */
@RunWith(RobolectricTestRunner::class)
class SelfieWarningRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    private fun write(name: String, block: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            RuntimeEnvironment.getApplication().preferencesDataStoreFile(name)
        }
        runBlocking { block(store); job.cancelAndJoin() }
    }

    @Test
    fun otherDeviceResultOpensTheWarning() {
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        write("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult(
            "SELFIE_DROP_KEY",
            bundleOf("SELFIE_STATUS_KEY" to UserSelfie.SelfieStatus.OTHER_DEVICE, "SELFIE_ORDER_ID_KEY" to "order-1"),
        )
        fun shown(): List<String> {
            val view = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<SelfieWarningFragment>().firstOrNull() }
                ?.view ?: return emptyList()
            fun layOut(v: android.view.View) {
                if (v is RootForTest) v.measureAndLayoutForTest()
                if (v is android.view.ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
            }
            layOut(view.rootView)
            return shownTexts(view)
        }
        awaitUntil { "The selfie check runs on another device" in shown() }
        assertTrue(shown().toString(), "The selfie check runs on another device" in shown())
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
