package dalrodex.today.feature.favoritelocations

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import analytics6.AnalyticsTracker
import api.FavoriteLocationApi
import app.alrivio.analytics.SetAlriVioAnalytics
import app.api4.NetworkModule
import app.benefits.BenefitsApi
import app.image2.DensityImageSuffix
import app.retrofit.converter.asConverterFactory
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.typeText
import favoritelocation.repository.FavoriteLocationRepositoryImpl
import favorites.FavoriteLocationGeoJson
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import repository.ConfigRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class FavoriteLocationsTest {
    private val requests = mutableListOf<String>()
    private val saved = mutableListOf("""{"id":"1","title":"Home","description_text":"Arbat 10, Moscow","is_editable":true}""")

    // The last interceptor answers in place of the server: the saved places, and a POST adds one.
    private val repository = FavoriteLocationRepositoryImpl(
        retrofit2.Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                // answers after a network's delay: a Result that arrives before the caller suspends reaches it boxed
                Thread.sleep(50)
                val request = chain.request()
                val body = request.body?.let { Buffer().also(it::writeTo).readUtf8() }.orEmpty()
                requests += "${request.method} ${request.url.encodedPath} $body".trim()
                if (request.method == "POST") saved += """{"id":"2","title":"Work","description_text":"Tverskaya 1, Moscow","is_editable":true}"""
                val answer = if (request.method == "GET") {
                    """{"title":"Favourite places","description":"Rides to them are cheaper","note":"One change a month",
                       "locations":[${saved.joinToString(",")}],"add_button":{"title":"Add a place","description":null}}"""
                } else "{}"
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
            .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
            .create(FavoriteLocationApi::class.java),
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private lateinit var host: ActivityController<SheetHost>

    /**
     * The main thread's Choreographer outlives the test: with the screen gone, the frame that it waits for
     * runs (paused, so no animation asks for more) before the next test.
     */
    @After
    fun runTheAwaitedFrame() {
        host.pause().stop().destroy()
        idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theSavedPlacesFromTheServerShowAndANewPlaceIsSaved() {
        val benefits = object : BenefitsApi by answering<BenefitsApi>() {
            override fun observeNotifications() = emptyFlow<Unit>()
        }
        SheetHost.component = object : SheetHost.Component(
            mapOf(FavoriteLocationViewModel::class.java to { _ ->
                FavoriteLocationViewModel(
                    repository, benefits, answering<ConfigRepository>(true),
                    SetAlriVioAnalytics(answering<AnalyticsTracker>()), DensityImageSuffix(RuntimeEnvironment.getApplication()),
                )
            }),
        ), FavoriteLocationFragment_GeneratedInjector {
            override fun injectFragment(fragment: FavoriteLocationFragment) = Unit
        }
        // frames come with the looper's clock, so that an idle ends while a spinner turns
        ShadowChoreographer.setPaused(true)
        host = Robolectric.buildActivity(SheetHost::class.java).setup()
        val activity = host.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FavoriteLocationFragment()).commitNow()
        val root = activity.window.decorView
        awaitUntil(::idle) { shownTexts(root).containsAll(listOf("Favourite places", "Home", "Arbat 10, Moscow", "Add a place")) }
        assertTrue(shownTexts(root).containsAll(listOf("Favourite places", "Home", "Arbat 10, Moscow", "Add a place")))

        // a new place: its form, the point the map hands back, a name, save
        tapText(root, "Add a place")
        idle()
        activity.lifecycleScope.launch {
            repository.emitGeoJson(
                FavoriteLocationGeoJson(
                    "Feature", FavoriteLocationGeoJson.Geometry("Point", listOf(37.61, 55.76)),
                    FavoriteLocationGeoJson.Properties("Tverskaya 1", "Moscow", "Russia", "Moscow", "Tverskaya 1"),
                ),
            )
        }
        idle()
        typeText(root, "Work")
        idle()
        tapText(root, "Save")
        awaitUntil(::idle) { shownTexts(root).containsAll(listOf("Home", "Work", "Tverskaya 1, Moscow")) }
        assertEquals(
            """POST /api/v2/favorite_locations {"name":"Work","geo_json":{"type":"Feature","geometry":{"type":"Point",""" +
                """"coordinates":[37.61,55.76]},"properties":{"address":"Tverskaya 1","city":"Moscow","country":"Russia",""" +
                """"region":"Moscow","name":"Tverskaya 1"}}}""",
            requests.single { it.startsWith("POST") },
        )
        assertTrue(shownTexts(root).containsAll(listOf("Home", "Work", "Tverskaya 1, Moscow")))
    }

    private inline fun <reified T> answering(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T
}
