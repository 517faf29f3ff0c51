package dalrodex.today

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dalrodex.today.sheets.shownTexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.SessionIdManager

/**
 * The main screen as a signed-in user with location access opens it, for tests that reach a job from where the app
 * opens it: [start] starts a server on this machine (chosen in the debug settings) and [MainActivity]; after the
 * test the screen is closed (so no spinner starves later tests of frames) and the server stopped.
 */
class MainScreenRule : ExternalResource() {
    private val server = LocalServer()
    var controller: ActivityController<MainActivity>? = null

    /** What the server was asked ([LocalServer.requests]). */
    val requests get() = server.requests

    /** The status that the server answers a path with, where not 200. */
    val statuses get() = server.statuses

    /** The bytes that the server answers a path with ([LocalServer.files]), and its url. */
    val files get() = server.files
    val serverUrl get() = server.url

    lateinit var activity: MainActivity
        private set

    /**
     * Starts the server, which answers a request to a path with [answer] (given the path and the request's body;
     * `{}` for null) after a network's delay, then the main screen.
     */
    fun start(answer: (path: String, body: String) -> String? = { _, _ -> null }): MainActivity {
        server.startForTheApp { _, path, body -> answer(path, body) }
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        return activity
    }

    override fun after() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.after()
    }

    /** Gives the app's location source the user's place (Play services' fused location does not answer under Robolectric). */
    fun placeUserAt(lat: Double, lon: Double) {
        val graph = (RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
        graph.javaClass.getDeclaredField("locationProvider").apply { isAccessible = true }.set(graph, object : location.LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation() = android.location.Location("test").apply { latitude = lat; longitude = lon }
        })
    }

    /** The [T] that a NavHost of the main screen shows (resumed), or a fragment that it shows holds, if any. */
    inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { host ->
            host.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.isResumed }
        }

    /** The root of the shown [T]: its dialog's window for a sheet, else its view. */
    inline fun <reified T : Fragment> root(): View? = shown<T>()?.let { (it as? DialogFragment)?.dialog?.window?.decorView ?: it.view }

    /** The texts that the shown [T] shows once laid out; none while no [T] shows. */
    inline fun <reified T : Fragment> texts(): List<String> = root<T>()?.let { laidOutTexts(it) }.orEmpty()

    companion object {
        /** The signed-in rider's profile, as the server answers `/api/v3/user/profile`. */
        const val PROFILE = """{"first_name":"Anna","last_name":"Petrova","email":"anna@example.org","phone":79001234567,
            "bonus":150000,"debt":0,"referral_code":"R1","avatar":null,"averageScore":null,"currency_symbol":"₽",
            "currency_code":"RUB","currency_divider":100,"send_push":true,"user_badge":null,"isRiskProfileEnabled":false,
            "user_id":"user-1"}"""

        /**
         * The config with no features on and the car on the map (car-1, "A 001 AA") as its preview asks for it: the car,
         * its casco, its offer's tariffs (per minute, fix to the airport and a three-hour package) and the user's card.
         */
        val CAR_ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{}}}""",
            "/api/v3/configs" to """{"configs":{"features":{}}}""",
            "/api/v3/cars/car-1" to """{"car_id": "car-1", "fuel": 30, "walktime": 4, "model": "Sedan", "number": "A001AA",
                "power_reserve": 300000, "img_side": "https://img/car", "location": {"lat": 55.75, "lon": 37.61}}""",
            "/cars/car-1/info" to """{"casco": {"text": "Casco", "icon": "https://img/casco", "prohibition": null}}""",
            "/api/v2/cars/car-1/tariff-packages" to """{
                "tariff_packages": [{"overrun_mileage_price": 1200, "amount": 150000, "tariff_package_id": "pack-3h",
                    "duration": 180, "title": "3 hours", "description": "Three hours", "total_amount_with_rating": 0,
                    "is_travel_available": true, "short_descriptions": [], "checkout": {"title": "3 hours", "description": null, "additional_info": null}}],
                "currency_code": "RUB", "currency_divider": 100, "currency_symbol": "₽",
                "tariff": {"tariff_id": "minute-1", "title": "Per minute", "usage": {"price": 1290}, "parking": {"price": 450},
                    "short_descriptions_with_discount": ["Driving 12.90 a minute"], "checkout": {"title": "Per minute", "description": null, "additional_info": null}},
                "transfer_mode_exists": false, "offer_id": "offer-1",
                "fixed": {"title": "Fix", "subtitle": "To the airport", "description": "1 500 to the airport",
                    "short_descriptions": [], "checkout": {"title": "Fix", "description": null, "additional_info": null}}
            }""",
            "/api/v2/user/payment-methods" to """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
                {"payment_method_id":"card1","type":"card","is_available":true,"title":"Visa 4242","icon":"https://img/visa","is_priority":true}],
                "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}""",
        )
    }
}

/**
 * The texts that the compose content under [view] shows once its window is laid out, as Compose's test rule lays
 * it out while it waits: under Robolectric nothing draws, so a screen or a lazy list that comes after the first
 * layout is never measured.
 */
fun laidOutTexts(view: View): List<String> {
    fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }
    layOut(view.rootView)
    return shownTexts(view)
}

/** Writes the app's preference store [name] before the app's graph opens it. */
fun writePreferences(name: String, write: suspend (DataStore<Preferences>) -> Unit) {
    val job = Job()
    val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
        RuntimeEnvironment.getApplication().preferencesDataStoreFile(name)
    }
    runBlocking {
        write(store)
        job.cancelAndJoin()
    }
}

/** What the app's graph holds under [name] (its method of that name), the same object the app itself uses. */
@Suppress("UNCHECKED_CAST")
fun <T> heldByTheApp(name: String): T {
    val graph = (RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
    return graph.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(graph) as T
}

/** The session that the app's graph keeps, so that the restarted app opens signed in ("" when signed out). */
fun keptSession(): String = runBlocking { heldByTheApp<session.SessionIdStore>("sessionIdStore").sessionId.first() }
