/*
 * Checks that paying all installments through InstallmentRepositoryImpl posts the payment once and
 * then polls its status until the server reports it paid. An OkHttp interceptor stands in for the
 * server. It records each request as method plus path, answers each GET poll with is_paid false on
 * the first poll and true from the second on, and gives a POST an empty object. The test expects
 * true, with exactly one POST followed by two GETs.
 */
package penalty.installment

import kotlinx.coroutines.runBlocking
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
import retrofit2.converter.gson.GsonConverterFactory

class InstallmentRepositoryTest {

    @Test
    fun payingAllInstallmentsWaitsUntilThePaymentIsConfirmed() = runBlocking {
        val calls = mutableListOf<String>()
        // Counts GET polls. The answer only turns paid once this reaches 2, so a repository that
        // stopped at the first unpaid answer would fail the test.
        var polls = 0
        // the last interceptor answers in place of the server: the payment is confirmed on the second poll
        val repository = InstallmentRepositoryImpl(
            Retrofit.Builder().baseUrl("http://localhost/")
                .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                    Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                    val request = chain.request()
                    calls += "${request.method} ${request.url.encodedPath}"
                    // ++polls runs before the comparison: the first GET gives 1 >= 2, which is
                    // false, and the second gives 2 >= 2, which is true.
                    val body = if (request.method == "GET") """{"installment_id":"i1","is_paid":${++polls >= 2}}""" else "{}"
                    Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(body.toResponseBody("application/json".toMediaType())).build()
                }).build())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(InstallmentApi::class.java)
        )
        assertTrue(repository.payAllInstallments("i1"))
        // Two GETs show the repository polls again after an unpaid answer and stops right after
        // the paid one.
        assertEquals(
            listOf("POST /api/v3/installment/payment/all", "GET /api/v3/installment/payment/all", "GET /api/v3/installment/payment/all"),
            calls
        )
    }
}
