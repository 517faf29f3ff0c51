package dalrodex.today.searchcarplate.presentation

import analytics.AnalyticsLogsTracker
import android.os.Looper
import android.os.SystemClock
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.deeplink.DeeplinkRouter
import app.deeplinks.AnalyticsTracker
import app.deeplinks.DeeplinkParser
import app.errormapping.ErrorMapper
import app.errors.ErrorDispatcher
import app.order.repository.DriverSession
import com.google.gson.Gson
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.sheets.SheetsTestApp
import carplatesearch.SearchCarPlateBottomSheetFragment_GeneratedInjector
import java.lang.reflect.Proxy
import java.util.function.Function
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import network.calladapter.BackendErrorCallAdapter
import norrelio.CarApiHolder
import norrelio.MeltaTecModel
import norrelio.MeltaTecRepositoryImpl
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
import repository.ConfigRepositoryImpl
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionIdStore
import support.GetSupportWebViewParamsUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class SearchCarPlateBottomSheetFragmentTest {

    @Test
    fun theSearchLinkOpensTheSheetWithThePlateAndHandsOnTheServersCar() {
        val app = RuntimeEnvironment.getApplication()
        val json = Json { ignoreUnknownKeys = true }
        // the server knows one plate and its car
        val cars = MeltaTecRepositoryImpl(CarApiHolder.createCarApi(
            Retrofit.Builder().baseUrl("http://localhost/")
                .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                    Thread.sleep(50) // a network's delay
                    val url = chain.request().url
                    val body = when {
                        url.encodedPath == "/api/v1/car/info" && url.queryParameter("number") == "А123ВС777" -> """{"car_id":"c7"}"""
                        url.encodedPath == "/api/v3/cars/c7" -> """{"car_id":"c7","fuel":30,"walktime":300,"model":"Polo",
                            "number":"А123ВС777","power_reserve":420500,"img_side":"side.png","location":{"lat":55.7,"lon":37.6}}"""
                        else -> null
                    }
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (body == null) 404 else 200)
                        .message("").body((body ?: "{}").toResponseBody("application/json".toMediaType())).build()
                }).build())
                .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        ))
        val tracker = AnalyticsLogsTracker(RecordedAnalytics(app).useCase)
        HiltFragmentHost.viewModels = mapOf(SearchCarPlateViewModel::class.java to Function<SavedStateHandle, ViewModel> { _ ->
            SearchCarPlateViewModel(cars, ErrorMapper(Gson()), tracker)
        })
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), SearchCarPlateBottomSheetFragment_GeneratedInjector {
            override fun injectSearchCarPlateBottomSheetFragment(fragment: SearchCarPlateBottomSheetFragment) {
                fragment.listener = tracker
            }
        }
        val controller = Robolectric.buildActivity(HiltFragmentHost::class.java).setup()
        val activity = controller.get()
        val found = mutableListOf<MeltaTecModel>()
        activity.supportFragmentManager.setFragmentResultListener("CAR_SEARCH_RESULT", activity) { _, bundle ->
            found += BundleCompat.getParcelable(bundle, "CAR_KEY", MeltaTecModel::class.java)!!
        }

        links().handleDeeplink(activity, "carshare://search?number=А123ВС777")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is SearchCarPlateBottomSheetFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SearchCarPlateBottomSheetFragment>().single()
        val root = sheet.requireView()
        assertEquals("А123ВС777", root.requireViewById<android.widget.EditText>(R.id.searchCarPlateInput).text.toString())

        // the button drops clicks in the first second of the clock (its debounce)
        awaitUntil { SystemClock.elapsedRealtime() >= 1000 }
        root.requireViewById<android.view.View>(R.id.searchCarPlateSubmit).performClick()
        awaitUntil { found.isNotEmpty() }
        assertEquals("c7", found.single().id)
        assertEquals("Polo", found.single().info.model)
        // the sheet closes once the car is handed on
        awaitUntil { activity.supportFragmentManager.fragments.none { it is SearchCarPlateBottomSheetFragment } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's link handling: the real parser (no session, no current order) and router. */
    private fun links(): AnalyticsTracker {
        val config = ConfigRepositoryImpl(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(api.ConfigService::class.java)) { _, m, _ ->
            error("${m.name} not expected")
        } as api.ConfigService)
        val noSession = object : SessionIdStore {
            override val sessionId = flowOf("")
            override suspend fun saveSessionId(sessionId: String) {}
        }
        // the server has no current order for the user
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DriverSession::class.java)) { _, _, _ ->
            throw HttpException(retrofit2.Response.error<Any>(404, "{}".toResponseBody()))
        } as DriverSession
        val errors = ErrorDispatcher(emptySet())
        return AnalyticsTracker(DeeplinkRouter(),
            DeeplinkParser(config, noSession, orders, errors, GetSupportWebViewParamsUseCase(config, noSession), true), errors)
    }
}
