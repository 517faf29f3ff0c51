package dalrodex.today.feature.radar

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.radar.RadarAnalytics
import app.radar.api.RadarApi
import app.retrofit.converter.asConverterFactory
import coordinates.CoordinatesStore
import dalrodex.today.awaitUntil
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tapToggle
import java.util.function.Function
import geo.LatLng
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radar.RadarEnabledRepositoryImpl
import radar.RadarRepositoryImpl
import retrofit2.Retrofit
import userid.UserIdRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class RadarContentFragmentTest {

    @Test
    fun theRadarSwitchedOnInTheSheetIsSentToTheServerForThePinAndTurnsTheRadarFlagOn() {
        val requests = mutableListOf<String>()
        val api = Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                Thread.sleep(50) // a network's delay
                val request = chain.request()
                requests += "${request.method} ${request.url.encodedPath} " + Buffer().also { request.body?.writeTo(it) }.readUtf8()
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
            .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
            .create(RadarApi::class.java)
        val enabled = RadarEnabledRepositoryImpl()
        val pin = CoordinatesStore()
        HiltFragmentHost.viewModels = mapOf(RadarContentViewModel::class.java to Function<SavedStateHandle, ViewModel> { _ ->
            RadarContentViewModel(
                RadarRepositoryImpl(api), enabled,
                object : UserIdRepository {
                    override suspend fun getUserId() = "user-1"
                    override suspend fun save(id: String) = Unit
                },
                pin, RadarAnalytics(RecordedAnalytics(RuntimeEnvironment.getApplication()).useCase),
            )
        })
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), RadarContentInjector {
            override fun injectRadarContentFragment(radarContentFragment: RadarContentFragment) = Unit
        }
        val controller = Robolectric.buildActivity(HiltFragmentHost::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, RadarContentFragment()).commitNow()
        val root = controller.get().requireViewById<android.view.View>(android.R.id.content)
        // the map's pin stands at a point; the user turns auto-booking on and switches the radar on
        pin.emitCoordinates(LatLng(55.75, 37.62))
        awaitUntil { "Switch the radar on" in shownTexts(root) }
        tapToggle(root)
        tapText(root, "Switch the radar on")
        awaitUntil { "Switch the radar off" in shownTexts(root) }
        assertTrue(enabled.isEnabled())
        assertEquals(1, requests.size)
        val sent = requests.single()
        assertTrue(sent, sent.startsWith("POST /api/v3/radar/enable "))
        listOf("\"user_id\":\"user-1\"", "\"lat\":55.75", "\"lon\":37.62", "\"duration_minutes\":5", "\"auto_booking\":true",
            "\"stop_in_minutes\":120").forEach { assertTrue(sent, it in sent) }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
