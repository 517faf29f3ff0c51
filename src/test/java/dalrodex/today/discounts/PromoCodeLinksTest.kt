package dalrodex.today.discounts

import android.Manifest
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.toRoute
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.promocodeinput.PromoCodeInputFragment
import dalrodex.today.feature.promocodeinput.PromoCodeInputRoute
import dalrodex.today.feature.promocodeinput.PromoCodeInputViewModel
import discounts.DiscountTab
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionIdManager

/**
 * The promo code links as the main screen follows them, through the app's graph: "apply-promocode"
 * opens the code input filled with the link's code, "promocode" the discounts on the link's tab.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeLinksTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    /** Writes preferences into a store of the app before the app's graph opens that store. */
    private fun Application.writePreferences(name: String, write: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            write(store)
            job.cancelAndJoin()
        }
    }

    @Test
    fun theApplyLinkOpensTheCodeInputWithItsCodeAndThePromocodeLinkTheDiscountsTab() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        awaitUntil { main.primaryNavController != null }
        val navController: NavController = main.primaryNavController!!
        fun shown() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment?.takeIf { screen -> screen.isResumed } }

        main.deeplinkRouter.handleDeeplink(main, "carshare://apply-promocode?code=SPRING10")
        awaitUntil { shown() is PromoCodeInputFragment }
        assertEquals("deeplink", navController.currentBackStackEntry!!.toRoute<PromoCodeInputRoute>().flow)
        val input = shown() as PromoCodeInputFragment
        assertEquals("SPRING10", ViewModelProvider(input)[PromoCodeInputViewModel::class.java].uiState.value.promoCode)

        main.deeplinkRouter.handleDeeplink(main, "carshare://promocode?segment=promotions")
        awaitUntil { shown() is DiscountsFragment }
        val discounts = shown() as DiscountsFragment
        assertEquals(DiscountTab.PROMOTIONS, ViewModelProvider(discounts)[DiscountsViewModel::class.java].uiState.value.tab)

        controller.pause().stop().destroy()
        awaitUntil { true }
    }
}
