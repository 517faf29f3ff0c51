/*
 * Runs the refuel screen on a test application whose fake server reports a booking of car c7 under
 * order o1 and a refuel status that points at the partner's page. Both view models share the app's
 * lazily built refuel and order repositories, so a URL the page saves through its bridge can be
 * read back by the test. The rider's session is fetched before the screen is built, because the
 * page's initial data must already carry c7 and o1. The test then sends events through the page's
 * JavaScript bridge and checks the stored URL, the hidden progress, the script sent back and the
 * finished activity.
 */
package dalrodex.today.refuel.presentation

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import app.api4.LastLocationRepository
import app.errormapping.ErrorMapper
import app.order.repository.OrderRepositoryImpl
import app.order.service.PromoCodeService
import api.ConfigService
import com.google.gson.Gson
import dalrodex.today.R
import dalrodex.today.ScreenTestApp
import dalrodex.today.awaitUntil
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFieldInjector
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragment
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragmentInjector
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewViewModel
import dalrodex.today.refuel.presentation.proilwebview.WebViewBridge
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import obsaDex.ScreenEventTracker
import obsadex.RefuelTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import refuel.repository.RefuelRepositoryImpl
import refuelapi.RefuelService
import repository.ConfigRepositoryImpl
import session.SessionIdStore
import support.GetSupportWebViewParamsUseCase
import supportphone.GetSupportPhoneUseCase

/** The graph side of the refuel screen: the rider's order and its refuel status from a fake server. */
class RefuelTestApp : ScreenTestApp(listOf(RefuelActivityInjector::class.java, ProilWebViewFragmentInjector::class.java)) {
    /**
     * One instance serves both view models and the test, which reads the saved partner URL through
     * it.
     */
    val refuel by lazy {
        RefuelRepositoryImpl(retrofit.create(RefuelService::class.java),
            // One store per test's app: DataStore refuses a second live store on the same file.
            PreferenceDataStoreFactory.create { preferencesDataStoreFile("refuel_test_session_${java.util.UUID.randomUUID()}") })
    }

    /**
     * These are the same coordinates the test passes to fetchNearbyCars, and saved locations are
     * dropped.
     */
    private val lastLocation = object : LastLocationRepository {
        override fun getLatitude() = 55.75
        override fun getLongitude() = 37.61
        override fun saveLocation(location: android.location.Location) = Unit
    }

    /**
     * This shared order repository holds the car and order that both view models read.
     */
    val session by lazy {
        OrderRepositoryImpl(retrofit.create(PromoCodeService::class.java),
            PreferenceDataStoreFactory.create { preferencesDataStoreFile("refuel_test_order") }, lastLocation)
    }

    /**
     * The key is "METHOD path"; any request not listed here gets null from this table.
     */
    override fun server(method: String, path: String) = when ("$method $path") {
        "GET /api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
        "GET /api/v3/refuel" -> """{"status":"proil","webview_url":"$PAGE"}"""
        else -> null
    }

    private val config by lazy { ConfigRepositoryImpl(retrofit.create(ConfigService::class.java)) }

    /**
     * Only the partner page fragment gets fields injected here; any other target is left as it is.
     */
    override fun inject(target: Any) {
        if (target is ProilWebViewFragment) {
            ProilWebViewFieldInjector.injectSupportPhoneUseCase(target, GetSupportPhoneUseCase(config))
            ProilWebViewFieldInjector.injectGson(target, Gson())
            ProilWebViewFieldInjector.injectScreenTracker(target, ScreenEventTracker(RefuelTracker(tracker())))
        }
    }

    override fun viewModels() = mapOf<Class<*>, () -> ViewModel>(
        RefuelViewModel::class.java to {
            // Emits one fixed session id and ignores saves.
            val sessionId = object : SessionIdStore {
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }
            RefuelViewModel(refuel, RefuelResponseMapper(), ErrorMapper(Gson()), session, config,
                GetSupportWebViewParamsUseCase(config, sessionId))
        },
        ProilWebViewViewModel::class.java to { ProilWebViewViewModel(refuel, ErrorMapper(Gson()), session, lastLocation) },
    )

    companion object {
        const val PAGE = "https://proil.example/refuel"
    }
}

/**
 * The bridge of the partner's page on the refuel screen for a rider's car whose refuel goes through the partner (the
 * page itself, as the "fuelmap" link opens it on the app's graph: [RefuelRouteTest]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RefuelTestApp::class)
class RefuelActivityTest {

    private lateinit var screen: ActivityController<RefuelActivity>

    /** The screen closes: its page stops the session's status polling, which else outlives the test. */
    @After
    fun closeTheScreen() {
        screen.pause().stop().destroy()
        // Runs the callbacks that the teardown posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startForTheRidersCar(): Pair<RefuelActivity, RefuelTestApp> {
        val app = RuntimeEnvironment.getApplication() as RefuelTestApp
        // getOrThrow fails the test here if the session fetch fails, before any screen exists.
        runBlocking { app.session.fetchNearbyCars(55.75, 37.61) }.getOrThrow()
        screen = Robolectric.buildActivity(RefuelActivity::class.java).setup()
        return screen.get() to app
    }

    private fun RefuelActivity.page() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProilWebViewFragment

    @Test
    fun thePagesBridgeCallsAreAnswered() {
        val (activity, app) = startForTheRidersCar()
        awaitUntil { activity.page()?.view != null }
        val page = activity.page()!!
        // The bridge object registered on the web view under the name the page calls.
        val bridge = shadowOf(page.binding.webView).getJavascriptInterface("WebViewInterface") as WebViewBridge

        // The bridge handles calls asynchronously, so the stored URL is polled until it matches.
        bridge.ToNative("""{"event":"saveCurrentUrl","params":{"url":"https://proil.example/step2"}}""")
        awaitUntil { runBlocking { app.refuel.getProilUrl() } == "https://proil.example/step2" }
        assertEquals("https://proil.example/step2", runBlocking { app.refuel.getProilUrl() })

        // Starting the page hides the progress view and answers with a FromNative call whose
        // initialData holds the session's car c7 and order o1.
        bridge.ToNative("""{"event":"webViewStarted"}""")
        awaitUntil { page.binding.progressView.visibility == View.GONE }
        assertEquals(View.GONE, page.binding.progressView.visibility)
        val sent = shadowOf(page.binding.webView).lastEvaluatedJavascript
        assertTrue(sent, sent.startsWith("WebViewInterface.FromNative(") && "\"initialData\"" in sent && "\"c7\"" in sent && "\"o1\"" in sent)

        // The page's taps are taken a second after the clock's start at the earliest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Closing the page finishes the whole activity, not only the fragment.
        bridge.ToNative("""{"event":"closeWebView"}""")
        awaitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
