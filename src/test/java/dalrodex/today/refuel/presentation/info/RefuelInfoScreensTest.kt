/*
 * Robolectric tests that host each refuel info screen alone in HiltFragmentHost, filling its
 * fields by hand with real trackers, a config repository and deeplink parts, then checking its
 * texts, its taps and the analytics it records. Every tracker call goes through one
 * AnalyticsV2TrackerImpl, whose RegistrationPresenter stub turns each stored entity into an "event
 * screen" string in events, and the tests wait on that list with waitFor.
 * HiltFragmentHost.component and HiltFragmentHost.viewModels are static, so each test sets them
 * before its activity is built. The activity opened through host is torn down after each test, and
 * the support-page test tears down its own.
 */
package dalrodex.today.refuel.presentation.info

import analytics.AnalyticsV2TrackerImpl
import app.api4.NetworkModule
import app.car.booking.Car
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.designsystem.SnackbarHelper
import config.network.model.ConfigResponse as ConfigAnswer
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.feature.webview.WebViewFragmentFieldSetters
import dalrodex.today.feature.webview.WebViewFragmentInjector
import dalrodex.today.feature.webview.WebViewViewModel
import java.util.function.Function
import money.Money
import obsaDex.RefuelRefundTracker
import obsaDex.RefuelSelfInfoTracker
import refuel.RefuelData
import analytics.events.AnalyticsEventEntity
import analytics7.RegistrationPresenter
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import api.ConfigService
import app.analytics2.AnalyticsMetaCreator
import app.analytics6.RecordedAnalytics
import app.booking.mapper.CarUiMapper
import app.core.repository.LastLocationRepositoryImpl
import app.deeplinks.AnalyticsTracker
import app.deeplinks.DeeplinkDestination
import app.deeplinks.DeeplinkNavigator
import app.deeplinks.DeeplinkParser
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import app.device.DeviceIdProvider
import app.errors.ErrorDispatcher
import app.order.repository.DriverSession
import app.source.StringSource
import com.google.gson.Gson
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.InitialConfigResponse
import dalrodex.today.R
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.analyticsV2.domain.event.AlteVelTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.ErrorButtonResponse
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.sheets.SheetsTestApp
import event.Event
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import obsaDex.ChargeInfoTracker
import obsaDex.RefuelErrorTracker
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
import repository.ConfigRepositoryImpl
import session.SessionIdStore
import session.SessionIdUseCase
import support.GetSupportWebViewParamsUseCase
import supportphone.GetSupportPhoneUseCase
import userid.UserIdRepository

/** The refuel flow's info screens, hosted as the refuel activity hosts them, with the graph's objects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class RefuelInfoScreensTest {

    /**
     * Robolectric's application, used for the data store file, the device id provider, the colors
     * and the expected string resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The analytics records stored, as "event screen" (each event is stored on its own coroutine). */
    private val events = CopyOnWriteArrayList<String>()

    /**
     * A session store that emits one fixed id and drops every save; the config parser, the support
     * use case and the tracker's session use case share it.
     */
    private val noSession = object : SessionIdStore {
        override val sessionId = flowOf("")
        override suspend fun saveSessionId(sessionId: String) = Unit
    }

    /**
     * Each service call throws IllegalStateException("not asked") instead of returning a Result,
     * so any test that makes this repository fetch fails with that message; the tests read only
     * what it gives without a fetch.
     */
    private val config = ConfigRepositoryImpl(object : ConfigService {
        override suspend fun getConfig(sessionId: String, keys: List<ConfigKeyType>): Result<ConfigResponse> = error("not asked")
        override suspend fun getInitialConfig(): Result<InitialConfigResponse> = error("not asked")
    })

    /**
     * Dispatchers.Unconfined starts the tracker's coroutines on the calling thread, but a record
     * can still land after a suspension, which is why the tests poll events instead of reading
     * them right after a tap.
     */
    private val tracker = AnalyticsV2TrackerImpl(
        Dispatchers.Unconfined, Gson(), SessionIdUseCase(noSession),
        AnalyticsMetaCreator(
            context,
            LastLocationRepositoryImpl(
                PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("refuel_info_location") },
                CoroutineScope(Dispatchers.Unconfined),
            ),
            DeviceIdProvider(context),
            object : StringSource { override suspend fun load(): String? = null },
            object : UserIdRepository {
                // A fixed user id, so the meta creator never has to look one up.
                override suspend fun getUserId() = "user-1"
                override suspend fun save(id: String) = Unit
            },
        ),
        object : RegistrationPresenter {
            // Uploads and raw events are dropped; only saveEntity feeds the assertions.
            override fun scheduleUpload() = Unit
            override suspend fun saveEvent(event: Event) = Unit
            override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) {
                // The payload must hold a "screen_info" object, or the cast throws; for example
                // the entity named "continue_button" whose screen_info name is
                // "refuel_declined_screen" is stored as "continue_button refuel_declined_screen".
                val screen = Gson().fromJson(eventEntity.payload, Map::class.java)["screen_info"] as Map<*, *>
                events += "${eventEntity.eventName} ${screen["name"]}"
            }
        },
        RecordedAnalytics(context).useCase,
    )

    /** Waits for [done]; with [idle] false only other threads run (a composed spinner would hold the looper). */
    private fun waitFor(idle: Boolean = true, done: () -> Boolean) {
        // The deadline is 30 seconds of wall time from the call.
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        // done is checked before any wait, so a condition that already holds returns at once.
        while (!done()) {
            // On timeout the message lists the events seen so far, which shows which record never
            // came.
            check(System.nanoTime() < end) { "timed out; events: $events" }
            // The sleep gives the other threads time to finish their work.
            Thread.sleep(20)
            // Each round moves the main looper's clock 200 ms on and runs the tasks that are due
            // by then.
            if (idle) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /**
     * JUnit builds a new instance for each test, so this stays null in a test that never calls
     * host.
     */
    private var opened: ActivityController<HiltFragmentHost>? = null

    /** The screen closes at the test's end, so that nothing of it runs into later tests. */
    @After
    fun closeTheScreen() {
        // The lifecycle is run down in order, pause, stop, destroy; the safe calls skip all of it
        // when no host was opened.
        opened?.pause()?.stop()?.destroy()
        // Runs the tasks that the teardown posted, so they do not run during the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns a host whose fragment already has its view, since commitNow adds it synchronously to
     * the activity's content.
     */
    private fun host(fragment: Fragment, component: HiltFragmentHost.FragmentComponentBase): HiltFragmentHost {
        // Static, so this overwrites whatever component an earlier test left behind.
        HiltFragmentHost.component = component
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        val host = Robolectric.buildActivity(HiltFragmentHost::class.java).setup().also { opened = it }.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The screens' buttons drop taps within a second of the clock's start (0 on a device's boot).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return host
    }

    /**
     * An ErrorFragment for a declined refuel shows the server's title, text, action and button; a
     * tap on a button with an empty link finishes the host and opens no deeplink.
     */
    @Test
    fun aDeclinedRefuelShowsTheServersAnswerAndContinueLeavesTheFlow() {
        // Records every destination the navigator is asked to open; the test expects none.
        val opened = mutableListOf<DeeplinkDestination>()
        val errors = ErrorDispatcher(emptySet())
        // Any call to this DriverSession throws with the method's name, so the test fails if the
        // deeplink path touches the session.
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DriverSession::class.java)) { _, m, _ ->
            error("${m.name} not expected")
        } as DriverSession
        // The deeplink handler wraps the recording navigator in the analytics tracker, with a
        // parser built on the not-asked config and the fixed session.
        val deeplinks = AnalyticsTracker(object : DeeplinkNavigator {
            override fun navigate(context: Context, destination: DeeplinkDestination) { opened += destination }
        }, DeeplinkParser(config, noSession, orders, errors, GetSupportWebViewParamsUseCase(config, noSession), true), errors)
        val refuelTracker = RefuelTracker(tracker)
        val screen = ErrorFragment.newInstance(
            ErrorResponse(
                title = "Refuelling declined",
                text = "The station did not accept the payment.",
                message = "station_declined",
                actions = listOf(ActionResponse("Call the station", "+70000000001")),
                button = ErrorButtonResponse(label = "Continue", background = "Controls/Primary", link = ""),
            ),
            orderId = "order-1",
            flowScreenType = FlowScreenType.REFUEL,
        )
        // The component implements ErrorFragmentInjector, and its inject sets the fragment's three
        // fields with the field injector.
        val host = host(screen, object : HiltFragmentHost.FragmentComponentBase(), ErrorFragmentInjector {
            override fun inject(instance: ErrorFragment) {
                ErrorFragmentFieldInjector.injectDeepLinkHandler(instance, deeplinks)
                ErrorFragmentFieldInjector.injectColorsProvider(instance, ColorResolver(DesignColors(context), DesignFonts()))
                ErrorFragmentFieldInjector.injectErrorTracker(instance, RefuelErrorTracker(
                    refuelTracker, ScreenErrorTracker(tracker, CarUiMapper()), AlteVelTracker(tracker, CarUiMapper()),
                ))
            }
        })

        val view = screen.requireView()
        assertEquals("Refuelling declined", view.requireViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals("The station did not accept the payment.", view.requireViewById<TextView>(R.id.label).text.toString())
        // The action rows sit in the container; child 0 is the only action, "Call the station".
        val action = view.requireViewById<LinearLayout>(R.id.container).getChildAt(0) as TextView
        assertEquals("Call the station", action.text.toString())
        val button = view.requireViewById<Button>(R.id.action_button)
        assertEquals("Continue", button.text.toString())

        // The button has no link: it closes the refuel flow.
        button.performClick()
        // finish() has run by the time performClick returns, so isFinishing can be checked at
        // once.
        assertTrue(host.isFinishing)
        waitFor { events.size >= 2 }
        // Compared as sets because the order of the two records is not fixed.
        assertEquals(setOf("refuel_declined_screen_appeared refuel_declined_screen", "continue_button refuel_declined_screen"), events.toSet())
        assertTrue(opened.isEmpty())
    }

    /**
     * The electric-car screen shows the support phone as a dialing link and records a tap on it;
     * its close button finishes the host.
     */
    @Test
    fun anElectricCarShowsTheSupportPhoneThatDialsAndContinueLeavesTheFlow() {
        val screen = RefuelElectricCarInfoFragment.newInstance(null, "order-1")
        val host = host(screen, object : HiltFragmentHost.FragmentComponentBase(), RefuelElectricCarInfoFragmentInjector {
            override fun inject(instance: RefuelElectricCarInfoFragment) {
                RefuelElectricCarInfoFieldInjector.injectTracker(instance,
                    ChargeInfoTracker(RefuelTracker(tracker), ScreenErrorTracker(tracker, CarUiMapper())))
                RefuelElectricCarInfoFieldInjector.injectSupportPhoneUseCase(instance, GetSupportPhoneUseCase(config))
            }
        })

        // The support phone (the config's until it loads) is a link in the text that dials it.
        val phone = config.getSupportPhoneNumber()
        val text = screen.requireView().requireViewById<TextView>(R.id.location_text)
        assertTrue(text.text.toString().endsWith(phone))
        // single() also checks that the text holds exactly one clickable span.
        val link = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single()
        link.onClick(text)
        // Robolectric records the dial intent instead of starting it.
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.data.toString())

        screen.requireView().requireViewById<Button>(R.id.close_button).performClick()
        assertTrue(host.isFinishing)
        // Three records: the appearance, the support call tap and the continue tap.
        waitFor { events.size >= 3 }
        assertEquals(
            setOf("charge_info_screen_appeared charge_info_screen", "call_support_tapped charge_info_screen", "continue_button charge_info_screen"),
            events.toSet(),
        )
    }

    /**
     * The car-info screen's support button replaces it with a WebViewFragment whose "url" argument
     * is the support-chat config's webview_url.
     */
    @Test
    fun theSupportButtonOpensTheConfiguredSupportPage() {
        val session = object : SessionIdStore {
            override val sessionId = flowOf("s-1")
            override suspend fun saveSessionId(sessionId: String) = Unit
        }
        // This repository answers a config request with a fixed support-chat entry, decoded with
        // the app's own JSON settings.
        val support = ConfigRepositoryImpl(object : ConfigService {
            override suspend fun getConfig(sessionId: String, keys: List<ConfigKeyType>): Result<ConfigResponse> =
                Result.success(NetworkModule.json.decodeFromString<ConfigAnswer>(
                    """{"configs":{"support-chat":{"new_chat":true,"webview_url":"https://support.example/chat"}}}"""))
            override suspend fun getInitialConfig(): Result<InitialConfigResponse> = error("not asked")
        })
        // The host builds WebViewViewModel through this factory from its SavedStateHandle, with
        // the "s-1" session.
        HiltFragmentHost.viewModels = mapOf(WebViewViewModel::class.java to Function<SavedStateHandle, ViewModel> { handle ->
            WebViewViewModel(SessionIdUseCase(session), DeviceIdProvider(context), handle)
        })
        val screen = RefuelCarInfoFragment.newInstance()
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), RefuelCarInfoFragmentInjector,
            WebViewFragmentInjector {
            override fun inject(instance: RefuelCarInfoFragment) {
                RefuelCarInfoFieldInjector.injectSupportUseCase(instance, GetSupportWebViewParamsUseCase(support, session))
                RefuelCarInfoFieldInjector.injectTracker(instance, RefuelRefundTracker(RefuelTracker(tracker)))
            }
            // The web view screen needs only its snack bar set here.
            override fun injectWebViewFragment(webViewFragment: WebViewFragment) =
                WebViewFragmentFieldSetters.setSnackBar(webViewFragment, TopSnackBar(SnackbarHelper()))
        }
        // The refuel activity shows its screens in its fragment container.
        val controller = Robolectric.buildActivity(HiltFragmentHost::class.java).setup()
        val host = controller.get()
        // The screen replaces itself inside R.id.fragmentContainer, so the host gets such a
        // container as its content.
        host.setContentView(FrameLayout(host).apply { id = R.id.fragmentContainer })
        host.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, screen).commitNow()
        // Moves the clock a second on, as host does, so that the button takes the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The appearance record shows the screen is up before the tap.
        waitFor { events.isNotEmpty() }
        // The support page is asked for at the tap; the page's screen is not drawn here (its spinner never idles).
        screen.requireView().requireViewById<Button>(R.id.bottom_bar).performClick()
        // The looper is not idled here because the page's spinner would keep it busy, so only
        // other threads run while the tap's records arrive.
        waitFor(idle = false) { events.size >= 2 }
        // Without idling, the transaction queued by the tap is still pending; this runs it so the
        // page is in the container.
        host.supportFragmentManager.executePendingTransactions()
        val page = host.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(page is WebViewFragment)
        assertEquals("https://support.example/chat", page!!.requireArguments().getString("url"))
        assertEquals(setOf("refuel_refund_info_screen_appeared refuel_refund_info_screen",
            "contact_support_tapped refuel_refund_info_screen"), events.toSet())
        // The main thread's Choreographer outlives the test: with the page (and its spinner) gone, the frame that
        // it asked for runs, so that the next tests get frames.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The self-expense screen for a "check" refuel shows the terms from the refuel data and the
     * car's fuel, hides the station line and closes the flow from its close icon.
     */
    @Test
    fun aReceiptCheckShowsTheRefuelTermsAndTheCarsTank() {
        // The car's fuel info carries the fuel type "AI-95" that the terms show.
        val car = Car(
            Car.CarInfo("car-1", "Polo", "A001AA", false, 0, false, 0, "t-1", Car.CarInfo.DoorsState.CLOSED, null, 300),
            Car.Location(55.7, 37.6, 4), Car.FuelInfo(40, "AI-95", "right"),
            Car.TransferInfo(false, false, false, false), Car.ActionInfo(false, false, false, false),
            Car.PointerInfo(null, null, null, null), Car.InsuranceInfo(null),
        )
        // A refuel in CHECK status with "600" as its last value and no station data.
        val check = RefuelData(null, RefuelData.RefuelStatus.CHECK, null, "600")
        // The test expects Money(5000) to be shown as "50" next to the "600" from the refuel data
        // in the first line of the terms.
        val screen = RefuelUserExpenseFragment.newInstance(car, check, "order-1", Money(5000), Money(60000))
        val host = host(screen, object : HiltFragmentHost.FragmentComponentBase(), RefuelUserExpenseFragmentInjector {
            override fun inject(instance: RefuelUserExpenseFragment) =
                RefuelUserExpenseFieldInjector.injectDependency(instance, RefuelSelfInfoTracker(RefuelTracker(tracker)))
        })

        val view = screen.requireView()
        assertEquals(context.getString(R.string.fuel_payment_screen_2, "600", "50"), view.requireViewById<TextView>(R.id.date_text).text.toString())
        assertEquals(context.getString(R.string.fuel_payment_screen_6), view.requireViewById<TextView>(R.id.detail_two_text).text.toString())
        // The fuel type from the car goes into the fifth line of the terms.
        assertEquals(context.getString(R.string.fuel_payment_screen_7, "AI-95"), view.requireViewById<TextView>(R.id.detail_five_text).text.toString())
        // No station data: its line is hidden.
        assertEquals(android.view.View.GONE, view.requireViewById<TextView>(R.id.name_text).visibility)

        // Outside the partner's flow the close icon leaves the refuel flow.
        view.requireViewById<android.view.View>(R.id.logo_image).performClick()
        // finish() has run when the click returns, as in the other tests.
        assertTrue(host.isFinishing)
        waitFor { events.isNotEmpty() }
        // A list compare is enough here, since only one record is expected.
        assertEquals(listOf("refuel_self_info_screen_appeared refuel_self_info_screen"), events)
    }
}
