/*
 * Drives AnalyticsTracker with a real DeeplinkParser built on stubs that throw if they are called,
 * and a navigator that records each destination instead of navigating. One test keeps an
 * app-scheme link with setCurrentLink, hands it on through handleCurrentDeeplink on a started
 * activity, and checks the single recorded destination and the cleared pending link. The other
 * passes a web address to handleDeeplink and expects a started ACTION_VIEW intent. Both idle the
 * main looper before asserting, so work posted there runs first.
 */
package app.deeplinks

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import api.ConfigService
import app.errors.ErrorDispatcher
import app.order.repository.DriverSession
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.InitialConfigResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ConfigRepositoryImpl
import session.SessionIdStore
import support.GetSupportWebViewParamsUseCase

/** A link the app was opened with is kept, then opened: the app's own in the app, others outside. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {

    /**
     * Every destination the fake navigator receives, in order. JUnit builds a new test instance
     * for each method, so each test starts with an empty list.
     */
    private val opened = mutableListOf<DeeplinkDestination>()

    private val tracker: AnalyticsTracker = run {
        // Both calls throw, so any config lookup the parser made for these links would fail the
        // test.
        val config = ConfigRepositoryImpl(object : ConfigService {
            override suspend fun getConfig(sessionId: String, keys: List<ConfigKeyType>): Result<ConfigResponse> =
                error("not asked")
            override suspend fun getInitialConfig(): Result<InitialConfigResponse> = error("not asked")
        })
        val noSession = object : SessionIdStore {
            override val sessionId = flowOf("")
            override suspend fun saveSessionId(sessionId: String) {}
        }
        // no link here asks for the current order
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DriverSession::class.java)) { _, m, _ ->
            error("${m.name} not expected")
        } as DriverSession
        val errors = ErrorDispatcher(emptySet())
        // Records the destination instead of navigating, so the tests read in-app outcomes from
        // the opened list.
        val navigator = object : DeeplinkNavigator {
            override fun navigate(context: Context, destination: DeeplinkDestination) {
                opened += destination
            }
        }
        // The parser and the tracker share one ErrorDispatcher, and the support use case reuses
        // the same config repository and empty session store.
        AnalyticsTracker(navigator,
            DeeplinkParser(config, noSession, orders, errors, GetSupportWebViewParamsUseCase(config, noSession), true),
            errors)
    }

    @Test
    fun aKeptAppLinkOpensItsScreenOnce() {
        // setup() takes the activity through create, start and resume, which gives the tracker a
        // live FragmentActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // At this point the link is only kept, and pendingDeeplink returns it unchanged.
        tracker.setCurrentLink("carshare://debt")
        assertEquals("carshare://debt", tracker.pendingDeeplink())

        // Reports true here because a kept link was available to hand on.
        assertTrue(tracker.handleCurrentDeeplink(activity))
        // Runs whatever handling posted to the main looper. Without this, the opened list could
        // still be empty when it is asserted.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one entry: the debt link maps to DeeplinkDestination.Debt and is navigated once.
        assertEquals(listOf<DeeplinkDestination>(DeeplinkDestination.Debt), opened)
        // Handling consumes the kept link.
        assertNull(tracker.pendingDeeplink())
        // an ID sign-in link is still told apart while it is kept
        tracker.setCurrentLink("https://app.carshare.example/idauth?code=1")
        // setCurrentLink replaces the consumed link, and getZaltaFenLink returns the new one as
        // given.
        assertEquals("https://app.carshare.example/idauth?code=1", tracker.getZaltaFenLink())
    }

    @Test
    fun aLinkOutsideTheAppOpensOutside() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // handleDeeplink takes the address directly, with nothing kept beforehand.
        tracker.handleDeeplink(activity, "https://example.org/help")
        shadowOf(Looper.getMainLooper()).idle()

        // The web link leaves the app as an intent started from the activity, read back through
        // its shadow.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/help", intent.dataString)
        // The navigator saw nothing, so this link did not go through in-app navigation.
        assertTrue(opened.isEmpty())
    }
}
