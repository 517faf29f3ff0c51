/*
 * Checks RadarRepositoryImpl against a RadarApi built with kotlinx.serialization and
 * BackendErrorCallAdapter, through an interceptor that answers for the server and keeps each
 * request body by path. The test turns the radar on and compares the exact JSON sent. It reads a
 * stored radar back as a domain model, fetches an isochrone and checks its geometry string, then
 * turns the radar off and checks that body. Every call returns a Result that getOrThrow unwraps,
 * so any failure surfaces as its own exception.
 */
package radar

import app.radar.api.RadarApi
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import radar.model.Radar
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class RadarRepositoryTest {

    /**
     * ignoreUnknownKeys lets answers carry fields the models lack. The same Json instance drives
     * both the converter and the error call adapter.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Last body sent to each path; a later request to the same path would overwrite it.
     */
    private val sent = mutableMapOf<String, String>()

    // the last interceptor answers in place of the server and keeps the bodies it was sent
    private val repository = RadarRepositoryImpl(
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                // answers after a network's delay: a Result that arrives before the caller suspends reaches it boxed
                Thread.sleep(50)
                val request = chain.request()
                val path = request.url.encodedPath
                // Copies the request body into a string through an okio Buffer; requests without a
                // body record nothing.
                request.body?.let { body -> sent[path] = Buffer().also { body.writeTo(it) }.readUtf8() }
                // Paths not listed here, such as enable and disable, get an empty object.
                val answer = when (path) {
                    "/api/v3/radar/u1" -> """{"start_point":{"lat":55.7,"lon":37.6},"duration_minutes":10,"auto_booking":true,
                        "filters":{"state":[{"field":"child_seat","value":true}],"search":[{"field":"model","value":["Polo","Rio"]}]},
                        "start_radar":{"start_unix_time":"1700000000","stop_in_minutes":30}}"""
                    "/api/v3/radar/isochrone" -> """{"isochrone":{"type":"Polygon","coordinates":[]}}"""
                    else -> "{}"
                }
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
            .create(RadarApi::class.java)
    )

    @Test
    fun switchesTheRadarOnAndReadsItBack() = runBlocking {
        // The arguments follow the fields of the expected body: user id, start latitude and
        // longitude, duration, auto booking, state filters, car models, start time and minutes
        // until stop.
        repository.enableRadar("u1", 55.7, 37.6, 10, true, listOf("child_seat"), emptyList(), "1700000000", 30).getOrThrow()
        // no car models means no model filter at all
        assertEquals(
            """{"user_id":"u1","start_point":{"lat":55.7,"lon":37.6},"duration_minutes":10,"auto_booking":true,""" +
                """"filters":{"state":[{"field":"child_seat","value":true}],"search":[]},""" +
                """"start_radar":{"start_unix_time":"1700000000","stop_in_minutes":30}}""",
            sent["/api/v3/radar/enable"]
        )

        // The stored radar's model list is expected to come back as the search filter, and the
        // child_seat state entry as a plain field name.
        assertEquals(
            Radar(Radar.Location(55.7, 37.6), 10, true, Radar.Filters(listOf("child_seat"), listOf("Polo", "Rio")),
                Radar.StartRadar("1700000000", 30)),
            repository.getExistingRadar("u1").getOrThrow()
        )
        // The isochrone's value is expected to be the geometry object as a compact JSON string.
        assertEquals("""{"type":"Polygon","coordinates":[]}""", repository.getIsochrone(55.7, 37.6, 10).getOrThrow().value)

        repository.disableRadar("u1").getOrThrow()
        // Disabling is expected to send only the user id.
        assertEquals("""{"user_id":"u1"}""", sent["/api/v3/radar/disable"])
    }
}
