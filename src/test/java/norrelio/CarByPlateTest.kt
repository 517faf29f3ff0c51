/*
 * Checks looking a car up by its plate. The repository asks the info endpoint for the car id, then
 * loads that car and maps the answer into the model. The interceptor plays the server, and the
 * backend error call adapter turns a 404 body into a failed result that carries a
 * BackendException. The JSON parser ignores unknown keys, so extra fields in the answers do not
 * stop decoding.
 */
package norrelio

import dalrodex.today.core.network.exception.BackendException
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
import kotlin.time.Duration.Companion.seconds

class CarByPlateTest {

    /**
     * ignoreUnknownKeys lets answers contain fields the models do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // the last interceptor answers in place of the server: a known plate, one car, an error for the rest
    private val repository = MeltaTecRepositoryImpl(
        CarApiHolder.createCarApi(
            Retrofit.Builder().baseUrl("http://localhost/")
                .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                    // answers after a network's delay: a Result that arrives before the caller suspends reaches it boxed
                    Thread.sleep(50)
                    val url = chain.request().url
                    val (code, body) = when {
                        // Only the plate A001AA maps to a car id. Any other number falls through
                        // to the 404 answer.
                        url.encodedPath == "/api/v1/car/info" && url.queryParameter("number") == "A001AA" -> 200 to """{"car_id":"c7"}"""
                        url.encodedPath == "/api/v3/cars/c7" -> 200 to """{"car_id":"c7","fuel":30,"walktime":300,"model":"Polo",
                            "number":"A001AA","distance":null,"power_reserve":420500,"img_side":"side.png","location":{"lat":55.7,"lon":37.6}}"""
                        else -> 404 to """{"code":404,"text":"Car not found","title":"Not found"}"""
                    }
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                        .body(body.toResponseBody("application/json".toMediaType())).build()
                }).build())
                .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        )
    )

    @Test
    fun findsTheCarByItsPlate() = runBlocking {
        val car = repository.getCarByPlate("A001AA").getOrThrow()
        assertEquals("c7", car.id)
        // The answer's walktime of 300 is read as 300 seconds.
        assertEquals(300.seconds, car.walkTime)
        // The answer's power_reserve of 420500 appears here as 420, next to the model, plate and
        // side image.
        assertEquals(MeltaTecModel.Info("Polo", "A001AA", false, 0, 420, "side.png"), car.info)
        // Latitude is compared with zero tolerance.
        assertEquals(55.7, car.location.latitude, 0.0)

        // the server's error answer arrives as a failed result carrying its text
        val error = repository.getCarByPlate("X999XX").exceptionOrNull()
        // X999XX gets no id, so the first call already receives the 404 body. It becomes a
        // BackendException whose text is the body's text field.
        assertTrue(error is BackendException)
        assertEquals("Car not found", (error as BackendException).text)
    }
}
