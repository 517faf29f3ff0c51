package dalrodex.today.feature.elnolia

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.refuel.presentation.RefuelActivity
import dalrodex.today.sheets.shownTexts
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
import session.SessionIdManager

/**
 * The invite-a-friend sheet (J50) on the map graph: the discounts screen's invite result and the "referral" deep link
 * open it with the server's code; the "fuelmap" link opens the refuel screen (J32).
 */
@RunWith(RobolectricTestRunner::class)
class ElnoLiaRouteTest {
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

    private fun mainScreen() = RuntimeEnvironment.getApplication().let { app ->
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            exchange.requestBody.readBytes()
            val answer = (if (exchange.requestURI.path == "/api/v3/promocodes/referral") REFERRAL else "{}").toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed } }

    private fun MainActivity.sheetTexts(): List<String> {
        val root = shown<ElnoLiaBottomSheet>()?.dialog?.window?.decorView ?: return emptyList()
        (root as? android.view.ViewGroup)?.let { group ->
            fun layOut(view: android.view.View) {
                if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
            }
            layOut(group)
        }
        return shownTexts(root)
    }

    @Test
    fun theDiscountsInviteResultAndTheReferralLinkOpenTheSheetWithTheServersCode() {
        val controller = mainScreen()
        val main = controller.get()

        main.supportFragmentManager.setFragmentResult("DiscountsFragment.elnoLiaKey", bundleOf())
        awaitUntil { "FRIEND10" in main.sheetTexts() }
        assertTrue(main.sheetTexts().toString(), main.sheetTexts().containsAll(listOf("Invite a friend", "FRIEND10")))

        main.primaryNavController!!.popBackStack()
        awaitUntil { main.shown<ElnoLiaBottomSheet>() == null }
        assertTrue(main.shown<ElnoLiaBottomSheet>() == null)
        main.deeplinkRouter.handleDeeplink(main, "carshare://referral")
        awaitUntil { "FRIEND10" in main.sheetTexts() }
        assertTrue(main.sheetTexts().toString(), "FRIEND10" in main.sheetTexts())

        main.deeplinkRouter.handleDeeplink(main, "carshare://fuelmap")
        awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(RefuelActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val REFERRAL = """{"code":"FRIEND10","rules_text":"Both of you get 300 bonuses","sharing_text":"Ride with FRIEND10",
            "banner":{"title":"Your code","subtitle":"Share it"}}"""
    }
}
