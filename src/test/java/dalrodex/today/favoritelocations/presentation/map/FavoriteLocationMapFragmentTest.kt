package dalrodex.today.favoritelocations.presentation.map

import android.os.Looper
import api.FavoriteLocationApi
import app.api4.DalroDexLatLng
import app.api4.LastLocationRepository
import app.designsystem.ColorResolver
import app.designsystem.DebtInfo
import app.designsystem.DesignFonts
import app.designsystem.SnackbarHelper
import app.map.models.PinData
import app.map.models.ZoneData
import app.mellevio.MelleVioApi
import app.mellevio.domain.GetAddressByPointUseCase
import app.zones.repository.ZonesRepository
import carsharing.map.MapController
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper
import favoritelocation.repository.FavoriteLocationRepositoryImpl
import favorites.FavoriteLocationGeoJson
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mellevio.MelleVioCardInfoRepositoryImpl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radar.RadarEnabledRepositoryImpl
import retrofit2.converter.gson.GsonConverterFactory
import ru.alneria.sdk.DGis
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class FavoriteLocationMapFragmentTest {
    private val requests = mutableListOf<String>()

    // The last interceptor answers in place of the server: the address at the asked point.
    private val melleVioApi = retrofit2.Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            requests += "${request.url.encodedPath}?${request.url.encodedQuery}"
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"name":"Tverskaya 1","address":"Tverskaya st, 1","city":"Moscow","region":"Moscow","country":"Russia"}"""
                    .toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(MelleVioApi::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    @Test
    fun aPointPickedOnTheMapIsLookedUpAndHandedBackAsTheNewPlace() {
        val app = RuntimeEnvironment.getApplication()
        val favorites = FavoriteLocationRepositoryImpl(answering<FavoriteLocationApi>())
        val zones = object : ZonesRepository by answering<ZonesRepository>() {
            override suspend fun observePins() = MutableStateFlow(emptySet<PinData>())
            override suspend fun observeZones() = MutableStateFlow(emptyList<ZoneData>())
        }
        val colors = ColorResolver(DesignColors(app), DesignFonts())
        val mapController = MapController(app, MainScope(), DGis.initialize(app),
            RadarEnabledRepositoryImpl(),
            object : location.LocationProvider() {
                override fun onStart() = Unit
                override suspend fun fetchLocation(): android.location.Location? = null
            }, colors)
        SheetHost.component = object : SheetHost.Component(
            mapOf(FavoriteLocationMapViewModel::class.java to { _ ->
                FavoriteLocationMapViewModel(favorites, GetAddressByPointUseCase(MelleVioCardInfoRepositoryImpl(melleVioApi)),
                    TariffCardMapper(DebtInfo(app), colors), zones)
            }),
        ), MapFragmentComponent {
            override fun injectMapFragment(fragment: FavoriteLocationMapFragment) {
                FavoriteLocationMapFragmentInjector.injectMapController(fragment, mapController)
                FavoriteLocationMapFragmentInjector.injectTopSnackBar(fragment, TopSnackBar(SnackbarHelper()))
                FavoriteLocationMapFragmentInjector.injectLastLocationRepository(fragment, answering<LastLocationRepository>(0.0))
            }
        }
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()
        val handedBack = mutableListOf<FavoriteLocationGeoJson>()
        MainScope().launch { favorites.geoJsonFlow.collect { handedBack += it } }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FavoriteLocationMapFragment.newInstance(DalroDexLatLng(55.75, 37.61))).commitNow()
        idle()

        // the user moves the map to a point: its address is asked and shown
        val root = activity.requireViewById<android.view.View>(R.id.favoriteLocationMapRoot)
        var map: ru.alneria.sdk.map.Map? = null
        (root.requireViewById<android.widget.FrameLayout>(R.id.map).getChildAt(0) as MapView).getMapAsync { map = it }
        idle()
        map!!.camera.move(CameraPosition(GeoPoint(55.765, 37.605), Zoom(15f)))
        val field = root.requireViewById<android.widget.EditText>(R.id.addressFieldEt)
        awaitUntil(::idle) { field.text.isNotEmpty() }
        // The source's wire label goes through the app's Retrofit (WeldaRelRouteTest); this one is the test's own.
        assertEquals(listOf("/geo/reverse?lat=55.765&lon=37.605"), requests.map { it.substringBefore("&source=") })
        assertEquals("Tverskaya 1", field.text.toString())

        // Done hands the point and its address back to the place's form
        root.requireViewById<android.view.View>(R.id.done).performClick()
        awaitUntil(::idle) { handedBack.isNotEmpty() }
        assertEquals(
            listOf(FavoriteLocationGeoJson("Feature", FavoriteLocationGeoJson.Geometry("Point", listOf(37.605, 55.765)),
                FavoriteLocationGeoJson.Properties("Tverskaya st, 1", "Moscow", "Russia", "Moscow", "Tverskaya 1"))),
            handedBack,
        )
    }

    private inline fun <reified T> answering(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T
}
