package dalrodex.today

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.feature.faq.FaqFragment
import dalrodex.today.feature.insurance.v2.InsuranceFragment
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tapToggle
import dalrodex.today.splash.SplashActivity
import dalrodex.today.zones.ZonesFragment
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
import org.robolectric.shadows.ShadowDialog
import session.SessionIdManager

/**
 * The main menu in the main screen's sheet, as a signed-in user sees it: the profile and the services come from
 * the server on this machine (chosen in the debug settings); a tap on an entry opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var main: ActivityController<MainActivity>
    /** What the server was asked: "METHOD /path?query body". */
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** This test's answers beyond [ANSWERS]: path to status and body. */
    private val answers = mutableMapOf<String, Pair<Int, String>>()

    @After
    fun close() {
        main.pause().stop().destroy()
        awaitUntil { true }
        server.stop(0)
    }

    /** Starts the main screen of a signed-in user once the menu shows the server's profile. */
    private fun startMenu(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            // answers after a network's delay: a Result that arrives before the caller suspends reaches it boxed
            Thread.sleep(50)
            asked += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}"
            val (status, text) = answers[exchange.requestURI.path] ?: (200 to (ANSWERS[exchange.requestURI.path] ?: "{}"))
            val body = text.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.inStore("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.inStore("session") { SessionIdManager(it).saveSessionId("session-1") }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        awaitUntil { "Anna Petrova" in shownTexts(activity.window.decorView) }
        return activity
    }

    private fun Application.inStore(name: String, use: suspend (androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            use(store)
            job.cancelAndJoin()
        }
    }

    /**
     * The texts under [root] once the screen is laid out, outer compose content first (under Robolectric nothing
     * draws, so a fragment in the map's host and a scaffold's slots wait for a layout).
     */
    private fun MainActivity.laidOutTexts(root: android.view.View = window.decorView): List<String> {
        fun layOut(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(window.decorView)
        return shownTexts(root)
    }

    private fun MainActivity.mapScreen(): Fragment? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment }

    @Test
    fun theMenuShowsTheServersProfileAndServicesAndOpensAnEntrysScreen() {
        val activity = startMenu()
        // the services come with the config, which may answer after the profile
        awaitUntil { "Rental" in shownTexts(activity.window.decorView) }
        val texts = shownTexts(activity.window.decorView)
        // the profile's contacts and the rental service that the config names
        assertTrue(texts.toString(), "+7 900 123 45 67" in texts && "Rental" in texts && "FAQ" in texts)

        awaitUntil { activity.mapScreen() is MapFragment }
        tapText(activity.window.decorView, "FAQ")
        awaitUntil { activity.mapScreen() is FaqFragment }
        assertTrue(activity.mapScreen() is FaqFragment)
    }

    @Test
    fun theZonesEntryOpensTheZonesScreenWithTheServersZones() {
        answers["/api/v3/zones/info"] = 200 to """{"zones":[{"zone_id":"1","title":"Finish zone","description":"End the rent here","icon_url":""}]}"""
        val activity = startMenu()
        // the entries come once the config answered
        awaitUntil { activity.mapScreen() is MapFragment && "Zones" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Zones")
        val zones = { (activity.mapScreen() as? ZonesFragment)?.view?.let { activity.laidOutTexts(it) }.orEmpty() }
        awaitUntil { "Finish zone" in zones() }
        assertTrue(zones().toString(), zones().containsAll(listOf("Finish zone", "End the rent here")))
    }

    @Test
    fun logoutEndsTheSessionAndRestartsAtTheSplash() {
        val activity = startMenu()

        tapText(activity.window.decorView, "Log out")
        awaitUntil { activity.isFinishing }

        // the splash comes after the session is cleared
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun notificationSettingsOpensTheSystemSettingsOfTheApp() {
        val activity = startMenu()

        tapText(activity.window.decorView, "Notification settings")

        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings?.action)
        assertEquals(activity.packageName, settings?.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun theInsurancesEntryShowsTheServersInsurancesAndARefusedSwitchShowsTheServersReason() {
        // super CASCO on: the menu's insurances entry is the v2 screen
        val features = """{"configs":{"features":{"prokat_url":"https://rent.example","superkasko_enable":true}}}"""
        answers["/api/v3/configs/initial"] = 200 to features
        answers["/api/v3/configs"] = 200 to features
        answers["/api/v2/user/insurances"] = 200 to """{"title":"Your insurances","subtext":[],"hint":{"items":[],"subtext":[]},
            "items":[{"insurance_id":"casco-1","display_name":"CASCO","description":[{"style":"regular","text":"Full cover","url":null}],
            "state":"off","is_switch_enabled":true,"is_free":false,"name":"kasko","icon_url":""}]}"""
        answers["/insurances/casco-1/action"] = 400 to """{"code":180,"text":"Finish the ride first"}"""
        val activity = startMenu()
        // the entries come once the config answered
        awaitUntil { activity.mapScreen() is MapFragment && "Promo codes and discounts" in shownTexts(activity.window.decorView) }

        tapText(activity.window.decorView, "Insurance")
        awaitUntil { activity.mapScreen()?.view?.let { "Full cover" in activity.laidOutTexts(it) } == true }
        val screen = activity.mapScreen()
        assertTrue(screen is InsuranceFragment)
        assertTrue(activity.laidOutTexts(screen!!.requireView()).containsAll(listOf("Your insurances", "CASCO", "Full cover")))
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/v2/user/insurances?source=MENU") })

        // switching CASCO on is refused with the server's code 180: its reason shows, the insurances stay
        tapToggle(screen.requireView())
        awaitUntil { "Finish the ride first" in activity.laidOutTexts() }
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /insurances/casco-1/action") && "\"on\"" in it })
        assertTrue("CASCO" in activity.laidOutTexts(screen.requireView()))
    }

    @Test
    fun theInsurancesLinkOpensTheV2ScreenWhileSuperCascoIsOn() {
        val features = """{"configs":{"features":{"superkasko_enable":true}}}"""
        answers["/api/v3/configs/initial"] = 200 to features
        answers["/api/v3/configs"] = 200 to features
        val activity = startMenu()
        awaitUntil { activity.mapScreen() is MapFragment }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://insurances")
        awaitUntil { activity.mapScreen() is InsuranceFragment }
        assertTrue(activity.mapScreen() is InsuranceFragment)
    }

    @Test
    fun deleteAccountAsksFirstThenDeletesTheAccountAndEndsTheSession() {
        answers["/api/v3/user"] = 200 to """{"text":"Your account is deleted"}"""
        val activity = startMenu()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

        tapText(activity.window.decorView, "Delete account")
        awaitUntil { dialog()?.let { "Delete account?" in shownTexts(it) } == true }
        assertTrue(asked.none { it.startsWith("DELETE") })
        tapText(dialog()!!, "Delete")
        awaitUntil { dialog()?.let { "Your account is deleted" in shownTexts(it) } == true }
        assertTrue(asked.toString(), asked.any { it.startsWith("DELETE /api/v3/user") })

        tapText(dialog()!!, "OK")
        awaitUntil { activity.isFinishing }
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{"prokat_url":"https://rent.example"}}}""",
            "/api/v3/configs" to """{"configs":{"features":{"prokat_url":"https://rent.example"}}}""",
            "/api/v3/user/profile" to """{"first_name":"Anna","last_name":"Petrova","email":"anna@example.org","phone":79001234567,
                "bonus":150000,"debt":0,"referral_code":"R1","avatar":null,"averageScore":null,"currency_symbol":"₽",
                "currency_code":"RUB","currency_divider":100,"send_push":true,"user_badge":null,"isRiskProfileEnabled":false,
                "user_id":"user-1"}""",
        )
    }
}
