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
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.splash.SplashActivity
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
 * The main menu in the main screen's sheet, as a signed-in user sees it: the profile and the services come from
 * the server on this machine (chosen in the debug settings); a tap on an entry opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var main: ActivityController<MainActivity>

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
            val body = (ANSWERS[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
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
