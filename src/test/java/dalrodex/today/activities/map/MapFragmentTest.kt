package dalrodex.today.activities.map

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.repository.LastLocationRepositoryImpl
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dalrodex.today.awaitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import map.controls.CameraPaddingController
import map.controls.CameraStateProvider
import map.controls.IsochroneMapController
import map.controls.MapControllerGroup
import map.controls.ZoomToPointController
import map.marker.CarPointMarker
import map.marker.MapBounds
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.ralvedex.RalveDexApi
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import ralvedex.RalveDexRepositoryImpl
import session.SessionIdManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralvedex.RalveDexRepository
import ru.alneria.sdk.DGis
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint

/** The Hilt application side that Hilt fragments read a flag from (the app's graph is not built yet). */
class MapTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/** Hosts MapFragment the way MainActivity does, its fragment component injecting the map's dependencies. */
class MapHostActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    /** The cars the map shows; a test may hand in the app's repository on a fake server instead. */
    var ralveDexRepository: RalveDexRepository = object : RalveDexRepository {
        override fun carsFlow() = MutableStateFlow<List<CarPointMarker>?>(null)
        override suspend fun updateCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>) = Unit
        override suspend fun getCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>) =
            Result.success(emptyList<CarPointMarker>())
    }
    var supportWebViewParams: support.GetSupportWebViewParamsUseCase? = null
    var locationProvider: location.LocationProvider? = null
    /** No categories near and no filter chosen: the map asks for every model. */
    private val noFilters = object : filter.service.FiltersService {
        override suspend fun getCarCategories(request: app.filter.request.CarCategoriesRequest) =
            Result.success(app.filter.request.CarCategoriesResponse(emptyList()))
    }
    /** A signed-in user: the map's car request reads the session and the user id. */
    private val session = object : session.SessionIdStore {
        override val sessionId = kotlinx.coroutines.flow.flowOf("s-1")
        override suspend fun saveSessionId(sessionId: String) = Unit
    }
    private val user = object : userid.UserIdRepository {
        override suspend fun getUserId() = "user-1"
        override suspend fun save(id: String) = Unit
    }
    /** A config without quick filters. */
    private val config = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(repository.ConfigRepository::class.java)) { _, method, _ ->
        if (method.name == "getQuickFilters") emptyList<Any>() else null
    } as repository.ConfigRepository
    /** A session without a rent: its status stream gives nothing and its polling does nothing. */
    private val driverSession = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(app.order.repository.DriverSession::class.java)) { _, method, _ ->
        when (method.name) {
            "getOrderFlow" -> kotlinx.coroutines.flow.emptyFlow<app.car.booking.CarStatus>()
            "shutdown" -> Unit
            else -> null
        }
    } as app.order.repository.DriverSession

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = MapComponent()
        }
    }

    private inner class MapComponent : FragmentComponent, MapFragmentInjector {
        override fun inject(fragment: MapFragment) {
            MapFragmentFieldInjector.setLocationHelper(
                fragment,
                MapControllerGroup(CameraStateProvider(), ZoomToPointController(), IsochroneMapController(), CameraPaddingController())
            )
            MapFragmentFieldInjector.setAnalytics2(fragment, carsharing.map.MapViewHolder())
            val lastLocation = LastLocationRepositoryImpl(
                PreferenceDataStoreFactory.create { preferencesDataStoreFile("map_test_location") },
                CoroutineScope(Dispatchers.Unconfined)
            )
            MapFragmentFieldInjector.setCarRepository2(fragment, lastLocation)
            MapFragmentFieldInjector.setRalveDexRepository(fragment, ralveDexRepository)
            supportWebViewParams?.let { MapFragmentFieldInjector.setSupportWebViewParams(fragment, it) }
            locationProvider?.let { MapFragmentFieldInjector.setAnalyticsTracker(fragment, it) }
            MapFragmentFieldInjector.setDriverSession(fragment, driverSession)
            val filters = filter.repository.FiltersRepositoryImpl(noFilters)
            val center = map.state.CenterHolder()
            MapFragmentFieldInjector.setFiltersRepository(fragment, filters)
            MapFragmentFieldInjector.setMapCenterHolder(fragment, center)
            MapFragmentFieldInjector.setFetchCarsUseCase(fragment,
                app.map.cars.FetchCarsUseCase(ralveDexRepository, filters, session, config, center, user, lastLocation))
        }
    }

    override fun componentManager() = GeneratedComponentManager<Any> { component }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTestApp::class)
class MapFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A fake server on this machine: it answers each path with [answers] and keeps the last request to each. */
    private class FakeServer {
        val answers = java.util.concurrent.ConcurrentHashMap<String, String>()
        val requests = java.util.concurrent.ConcurrentHashMap<String, String>()
        val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                requests[path] = exchange.requestBody.readBytes().decodeToString()
                // Answer after the call has suspended (see README, part 18).
                Thread.sleep(50)
                val bytes = answers[path].orEmpty().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (answers.containsKey(path)) 200 else 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val dir: File = Files.createTempDirectory("map").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The app's Retrofit, pointed at this server through the debug settings. */
        val retrofit: retrofit2.Retrofit = run {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "") }
            val client = NetworkModule.okHttpClient(DeviceIdProvider(RuntimeEnvironment.getApplication()),
                SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }))
            NetworkModule.retrofit(settings, client)
        }

        fun stop() {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }

    /** Starts [MapHostActivity] with a [MapFragment] on it; [host] sets what the map is given. */
    private fun startMap(host: MapHostActivity.() -> Unit = {}): Pair<MapHostActivity, MapFragment> {
        DGis.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MapHostActivity::class.java).setup().get()
        activity.host()
        val fragment = MapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    @Test
    fun carsOfTheVisibleAreaComeFromTheServerAsTheMarkers() {
        val server = FakeServer()
        try {
            val (_, fragment) = startMap {
                ralveDexRepository = RalveDexRepositoryImpl(server.retrofit.create(RalveDexApi::class.java))
            }
            var map: ru.alneria.sdk.map.Map? = null
            (fragment.requireView() as MapView).getMapAsync { map = it }
            idle()

            server.answers["/api/v3/cars/points"] = """[{"id":"car-1","model":"Rio","lat":55.75,"lon":37.62,"marker_type":"econom"},
                {"id":"car-2","model":"Polo","lat":55.76,"lon":37.63,"marker_type":"comfort"}]"""
            val near = CarPointMarker("car-1", "Rio", CarPointMarker.Location(55.75, 37.62), "econom")
            val far = CarPointMarker("car-2", "Polo", CarPointMarker.Location(55.76, 37.63), "comfort")
            assertEquals(setOf(near, far), awaitShownCars(map!!, GeoPoint(55.76, 37.63), setOf(near, far)))
            // The request names the visible rectangle around the camera.
            val rectangle = Json.parseToJsonElement(server.requests["/api/v3/cars/points"]!!).jsonObject["rectangle"]!!.jsonObject
            val topRight = rectangle["top_right"]!!.jsonObject
            val bottomLeft = rectangle["bottom_left"]!!.jsonObject
            assertTrue(topRight["lat"]!!.jsonPrimitive.double > 55.76 && bottomLeft["lat"]!!.jsonPrimitive.double < 55.76)
            assertTrue(topRight["lon"]!!.jsonPrimitive.double > 37.63 && bottomLeft["lon"]!!.jsonPrimitive.double < 37.63)

            // Moving the map asks again: car-2 moved, car-1 is gone.
            server.answers["/api/v3/cars/points"] = """[{"id":"car-2","model":"Polo","lat":55.77,"lon":37.64,"marker_type":"comfort"}]"""
            val moved = far.copy(location = CarPointMarker.Location(55.77, 37.64))
            assertEquals(setOf(moved), awaitShownCars(map!!, GeoPoint(55.765, 37.635), setOf(moved)))
        } finally {
            server.stop()
        }
    }

    /** A booking asked of the map goes to `MainResultRouter`'s key: a fix-tariff one with its offer. */
    @Test
    fun bookingIsHandedToTheRouterWithTheTariffOrTheOffer() {
        val (activity, fragment) = startMap()
        val booked = mutableListOf<android.os.Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("BOOKING_CAR_KEY", activity) { _, bundle -> booked += bundle }

        fragment.bookCar("car-1", "pack-3")
        fragment.bookMelleVioCar("car-2", "offer-9")
        idle()

        assertEquals(listOf("car-1", "car-2"), booked.map { it.getString("CAR_ID_PREVIEW_KEY") })
        assertEquals("pack-3", booked[0].getString("PACKAGE_TARIFF_ID_KEY"))
        assertTrue(!booked[0].containsKey("FIX_TARIFF_OFFER_ID_KEY"))
        assertEquals("offer-9", booked[1].getString("FIX_TARIFF_OFFER_ID_KEY"))
    }

    /** Support opens as the chat page that the config names, else as the support screen. */
    @Test
    fun supportChatOpensTheConfigsChatPageOrTheSupportScreen() {
        val server = FakeServer()
        try {
            val session = object : session.SessionIdStore {
                override val sessionId = kotlinx.coroutines.flow.flowOf("s-1")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }
            val (activity, fragment) = startMap {
                supportWebViewParams = support.GetSupportWebViewParamsUseCase(
                    repository.ConfigRepositoryImpl(server.retrofit.create(api.ConfigService::class.java)), session)
            }
            val opened = mutableListOf<String>()
            activity.supportFragmentManager.setFragmentResultListener("support_web_view", activity) { key, bundle ->
                opened += key + " " + bundle.getString("support_web_view_url")
            }
            activity.supportFragmentManager.setFragmentResultListener("SUPPORT_KEY", activity) { key, _ -> opened += key }
            val chat = "/api/v3/configs"

            server.answers[chat] = """{"configs":{"support-chat":{"new_chat":false,"webview_url":"https://chat.example/a"}}}"""
            fragment.openSupportChat()
            awaitUntil(::idle) { opened.size == 1 }
            server.answers[chat] = """{"configs":{"support-chat":{"new_chat":true,"webview_url":"https://chat.example/a"}}}"""
            fragment.openSupportChat()
            awaitUntil(::idle) { opened.size == 2 }

            assertEquals(listOf("SUPPORT_KEY", "support_web_view https://chat.example/a"), opened)
        } finally {
            server.stop()
        }
    }

    /** The user's fix moves the camera, except while the car preview's graph is open over the map. */
    @Test
    fun locationUpdateMovesTheCameraUnlessTheCarPreviewIsOpen() {
        val fix = android.location.Location("test").apply { latitude = 59.93; longitude = 30.31 }
        val (_, fragment) = startMap {
            locationProvider = object : location.LocationProvider() {
                override fun onStart() = Unit
                override suspend fun fetchLocation() = fix
            }
        }
        var map: ru.alneria.sdk.map.Map? = null
        (fragment.requireView() as MapView).getMapAsync { map = it }
        idle()
        val start = map!!.camera.position.point

        fragment.setMeltaTecGraphShown(true)
        fragment.requestLocationUpdate()
        idle()
        assertEquals(start, map!!.camera.position.point)

        fragment.setMeltaTecGraphShown(false)
        fragment.requestLocationUpdate()
        idle()
        assertEquals(GeoPoint(59.93, 30.31), map!!.camera.position.point)
    }

    /** Points the camera at [center] and gives what the map shows once it is [expected] (or after the wait's cap). */
    private fun awaitShownCars(map: ru.alneria.sdk.map.Map, center: GeoPoint, expected: Set<Any?>): Set<Any?> {
        map.camera.setSize(ScreenSize(1000, 1000))
        map.camera.position = CameraPosition(center, Zoom(12f))
        var shown = emptySet<Any?>()
        awaitUntil(::idle) { shownCars(map).also { shown = it } == expected }
        return shown
    }

    /** What the map shows around the cars' area, as the app's values of its objects. */
    private fun shownCars(map: ru.alneria.sdk.map.Map): Set<Any?> {
        var hit: List<RenderedObjectInfo>? = null
        map.getRenderedObjects(ScreenPoint(500f, 500f), ScreenDistance(2000f)).onResult { hit = it }
        idle()
        return hit!!.map { it.item.item.userData }.toSet()
    }
}
