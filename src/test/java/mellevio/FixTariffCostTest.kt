/*
 * Checks the fix-tariff repository through a Retrofit client whose only interceptor answers every
 * call itself. A path under calculate gets a price answer, and every other path gets an address
 * answer. Each request is recorded as method, path, query and body so the assertions can check
 * what was sent.
 */
package mellevio

import app.api4.DalroDexLatLng
import app.mellevio.LocationSource
import app.mellevio.MelleVioApi
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FixTariffCostTest {

    /**
     * Requests in call order. The first entry is the price calculation.
     */
    private val requests = mutableListOf<String>()

    // the last interceptor answers in place of the server and records each call with its body
    private val repository = MelleVioCardInfoRepositoryImpl(
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                val request = chain.request()
                // Copies the body into a buffer to read it. A request without a body is recorded
                // with an empty string.
                val body = request.body?.let { Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8() }.orEmpty()
                requests += "${request.method} ${request.url.encodedPath}?${request.url.encodedQuery} $body"
                // The answer is chosen by path prefix only, so the address call falls into the
                // else branch.
                val answer = if (request.url.encodedPath.startsWith("/fix-tariff/calculate/"))
                    """{"price":"890","original_price":"990","offer_id":"of2","order_availability":{"available":true}}"""
                else """{"address":"Tverskaya 1","city":"Moscow"}"""
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(MelleVioApi::class.java)
    )

    @Test
    fun pricesATripToTheChosenPoint() = runBlocking {
        // The first point becomes the body's end and the second becomes the query's lat and lon,
        // as the recorded request checked below shows.
        val cost = repository.getFinalCostForMelleVio("car1", DalroDexLatLng(55.75, 37.61), DalroDexLatLng(55.7, 37.5), "of1")
        assertEquals("890", cost.price)
        assertEquals("of2", cost.offerId)
        assertEquals(true, cost.orderAvailability?.available)
        // Car id and offer go into the path and query, and only the end point goes into the JSON
        // body.
        assertEquals("POST /fix-tariff/calculate/car1?lat=55.7&lon=37.5&offer_id=of1 {\"end\":{\"lat\":55.75,\"lon\":37.61}}", requests[0])

        // The second call reuses the same client. Its answer is the default address JSON.
        assertEquals("Tverskaya 1", repository.getAddressByGeoPoint(DalroDexLatLng(55.75, 37.61), LocationSource.FIX_TARIFF).address)
    }
}
