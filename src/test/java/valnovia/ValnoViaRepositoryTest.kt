package valnovia

import app.tariff2.NightTimeRangeApi
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class ValnoViaRepositoryTest {

    private val json = Json { ignoreUnknownKeys = true }

    // the last interceptor answers in place of the server: night hours inside the city, an error outside
    private val repository = ValnoViaRepositoryImpl(
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                val url = chain.request().url
                val inside = url.encodedPath == "/api/v2/tarification/night-time-range" && url.queryParameter("lat") == "55.7"
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (inside) 200 else 400).message("")
                    .body((if (inside) """{"range":"23:00 - 07:00"}""" else """{"code":400,"text":"Outside the zone"}""")
                        .toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
            .create(NightTimeRangeApi::class.java)
    )

    @Test
    fun showsTheNightParkingHoursOfThePlace() = runBlocking {
        assertEquals("23:00 - 07:00", repository.getValnoViaRange(55.7, 37.6).getOrThrow())
        assertTrue(repository.getValnoViaRange(10.0, 10.0).isFailure)
    }
}
