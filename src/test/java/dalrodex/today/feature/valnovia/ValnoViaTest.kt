/*
 * Checks that the night-hours screen's view model ends in its error state when the server refuses
 * the request. The repository is the real ValnoViaRepositoryImpl over Retrofit, but its OkHttp
 * interceptor builds the reply itself instead of reaching a server. settled then drives the main
 * looper until the state leaves Loading.
 */
package dalrodex.today.feature.valnovia

import android.location.Location
import android.os.Looper
import app.tariff2.NightTimeRangeApi
import dalrodex.today.awaitUntil
import kotlinx.serialization.json.Json
import location.LocationProvider
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import valnovia.ValnoViaRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValnoViaTest {

    /**
     * Shared by the call adapter factory and the converter, so any unknown field in a body is
     * skipped rather than failing the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // the last interceptor answers in place of the server: night hours inside the city, an error outside
    private val repository = ValnoViaRepositoryImpl(
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                // answers after a network's delay: a Result that arrives before the caller suspends reaches it boxed
                Thread.sleep(50)
                val url = chain.request().url
                // Only this exact path with the raw lat query value "55.7" counts as inside.
                // Anything else gets a 400 with an error body.
                val inside = url.encodedPath == "/api/v2/tarification/night-time-range" && url.queryParameter("lat") == "55.7"
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (inside) 200 else 400).message("")
                    .body((if (inside) """{"range":"23:00 - 07:00"}""" else """{"code":400,"text":"Outside the zone"}""")
                        .toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
            .create(NightTimeRangeApi::class.java)
    )

    /**
     * Every fetch yields a new location at the given latitude and longitude 37.6.
     */
    private fun at(latitude: Double) = object : LocationProvider() {
        override fun onStart() = Unit
        override suspend fun fetchLocation() = Location("test").apply { this.latitude = latitude; longitude = 37.6 }
    }

    private fun ValnoViaViewModel.settled(): ValnoViaUiState {
        // Each wait step idles the main looper, so posted state updates run before uiState is
        // checked again.
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { uiState.value != ValnoViaUiState.Loading }
        return uiState.value
    }

    /** Outside the zone the server refuses: the screen shows its error (the hours in the zone: `MainMenuTest`). */
    @Test
    fun outsideTheZoneTheServersRefusalShowsTheError() {
        // With latitude 10.0, the lat query cannot equal "55.7", so the interceptor's 400 reply is
        // the one this test expects to reach the view model.
        assertTrue(ValnoViaViewModel(repository, at(10.0)).settled() is ValnoViaUiState.Error)
    }
}
